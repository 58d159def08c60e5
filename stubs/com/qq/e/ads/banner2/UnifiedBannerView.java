package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.PlainAdView;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ads SDK's unified banner (com.qq.e): a plain ad view with a close mark;
 * loadAD answers on the main thread, with no network.
 */
public class UnifiedBannerView extends PlainAdView {

    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        close.setVisibility(VISIBLE);
        setOnClickListener(v -> listener.onADClicked());
        close.setOnClickListener(v -> listener.onADClosed());
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = check(appId, posId);
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    /** Releases the ad: its taps no longer reach the listener. */
    public void destroy() {
        setOnClickListener(null);
        close.setOnClickListener(null);
    }
}
