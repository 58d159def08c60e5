package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.PlainAdView;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ads SDK's banner (com.qq.e): a plain ad view; loadAD answers on the main
 * thread, with no network; a tap is a click, the close mark closes it.
 */
public class BannerView extends PlainAdView {

    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        setOnClickListener(v -> listener.onADClicked());
        close.setOnClickListener(v -> listener.onADClosed());
    }

    /** The stand-in has one plain ad: nothing to rotate. */
    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean show) {
        close.setVisibility(show ? VISIBLE : GONE);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = check(appId, posId);
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceiv();
            }
        });
    }

    /** The stand-in holds nothing. */
    public void destroy() {
    }
}
