package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.PlainAdView;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ads SDK's interstitial (com.qq.e): loadAD answers on the main thread, with
 * no network; show() puts the plain ad in a dialog, where a tap is a click and the close mark
 * closes it.
 */
public class InterstitialAD {

    private final Activity activity;
    private final String appId;
    private final String posId;
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = PlainAdView.check(appId, posId);
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        PlainAdView view = new PlainAdView(activity);
        Dialog dialog = new Dialog(activity);
        view.close.setVisibility(View.VISIBLE);
        view.close.setOnClickListener(v -> dialog.dismiss());
        view.setOnClickListener(v -> listener.onADClicked());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }
}
