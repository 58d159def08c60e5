/*
 * Forwards the provider's splash events to the start screen's listener. onNoAD becomes onAdFinish
 * and onClicked becomes onAdClicked; dismissal, presentation and each tick pass through unchanged.
 */
package app.forum.main.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ad.gdt.splash.GdtSplashListener;
import app.ads.TencentAdProvider;
import app.sdk.api.ads.AdProvider;
import app.sdk.api.ads.SplashAdCallback;

/**
 * The GDT splash ad, shown through the app's AdProvider for GDT.
 */
public class GdtUtils {

    /**
     * One provider instance serves every splash call.
     */
    private static final AdProvider provider = new TencentAdProvider();

    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String mediaId, String adId,
                                    final GdtSplashListener listener, int timeout) {
        // mediaId, adId and timeout pass to the provider unchanged; a new callback is made per
        // call and holds the listener.
        provider.showSplash(activity, container, skipView, mediaId, adId, new SplashAdCallback() {
            @Override
            public void onADDismissed() {
                listener.onADDismissed();
            }

            @Override
            public void onNoAD() {
                listener.onAdFinish();
            }

            @Override
            public void onADPresent() {
                listener.onADPresent();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }
        }, timeout);
    }
}
