/*
 * Declares every call a host screen makes to one ad network. Results come back only through
 * callbacks: AdCallback for banners and interstitials, NativeAdCallback for native ads and
 * SplashAdCallback for the splash.
 */
package app.sdk.api.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network: banners, interstitials, native ads and the splash ad.
 */
public interface AdProvider {

    void showBanner(Activity activity, ViewGroup container, int version, String adAppId, String adPosition, int refresh, AdCallback callback);

    void destroyBanner(View view);

    boolean isNativeAd(ViewGroup view);

    void showInterstitial(Activity activity, int version, String adAppId, String adPosition, AdCallback callback);

    /**
     * The loaded view reaches the caller only through the callback, and destroyNativeAd takes that
     * same view back when it is done with.
     */
    void loadNativeAd(Context c, String adAppId, String adPosition, NativeAdCallback callback);

    void destroyNativeAd(ViewGroup view);

    void showSplash(Activity activity, ViewGroup container, View skipContainer, String appID, String posID, SplashAdCallback callback, int fetchDelay);
}
