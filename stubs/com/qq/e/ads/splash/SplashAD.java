package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.PlainAdView;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ads SDK's splash ad (com.qq.e): with no network the ad is at hand at once,
 * so fetchAndShowIn shows the plain ad in the container for five seconds, ticking each second, and
 * then dismisses it; a tap on the ad is a click, a tap on the skip view dismisses it.
 */
public class SplashAD {

    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View skipContainer;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private long left = SHOW_MILLIS;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            AdError error = PlainAdView.check(appId, posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            PlainAdView view = new PlainAdView(activity);
            view.setOnClickListener(v -> listener.onADClicked());
            skipContainer.setOnClickListener(v -> dismiss());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
            listener.onADExposure();
            tick();
        });
    }

    private void tick() {
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        left -= 1000;
        handler.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        skipContainer.setOnClickListener(null);
        listener.onADDismissed();
    }
}
