/*
 * Bridges the app's AdProvider interface to the com.qq.e ad SDK for banner, interstitial, native
 * express and splash ads. Each method builds the SDK ad object, attaches a listener that forwards
 * clicks, closes and similar events to the app's callback, and then starts loading; most other SDK
 * events are ignored or only logged. Banners and splash ads render into a container the caller
 * supplies, while native ads hand their view back through the callback. The instance keeps the
 * latest unified interstitial and the native ad size across calls.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.common.log.Logger;
import app.sdk.api.ads.AdCallback;
import app.sdk.api.ads.AdProvider;
import app.sdk.api.ads.NativeAdCallback;
import app.sdk.api.ads.SplashAdCallback;

import java.util.List;

public class TencentAdProvider implements AdProvider {

    /**
     * The latest unified interstitial; each listener shows its own instance. The field is set to
     * null after close.
     */
    public UnifiedInterstitialAD iad;
    /**
     * Size used for every native express request; it stays null until the first loadNativeAd fills
     * in a default, and after that the same value, or any value a caller assigned beforehand, is
     * reused.
     */
    public ADSize nativeAdSize;

    @Override
    public void showBanner(Activity activity, ViewGroup container, int version, String adAppId, String adPosition, int refresh, AdCallback callback) {
        // Version 1 selects the legacy BannerView, which alone receives the refresh interval; any
        // other version uses UnifiedBannerView and ignores refresh.
        if (version == 1) {
            BannerView bv = new BannerView(activity, com.qq.e.ads.banner.ADSize.BANNER, adAppId, adPosition);
            bv.setRefresh(refresh);
            bv.setShowClose(true);
            bv.setADListener(new AbstractBannerADListener() {

                @Override
                public void onADClosed() {
                    super.onADClosed();
                    // The banner view is dropped from the container before the app hears about the
                    // close, so the callback sees an empty container.
                    container.removeAllViews();
                    callback.onClose();
                }

                @Override
                public void onADClicked() {
                    super.onADClicked();
                    callback.onClicked();
                }

                @Override
                public void onADReceiv() {
                    Logger.log("AD_DEMO", "ONBannerReceive");
                }

                @Override
                public void onNoAD(AdError error) {
                    // A failed load is only logged and the slot cleared; no callback method is
                    // invoked.
                    Logger.log("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
                    container.removeAllViews();
                }
            });
            // Clearing first means the container holds at most one banner even when showBanner is
            // called repeatedly; the view is attached before loadAD starts the request.
            container.removeAllViews();
            container.addView(bv);
            bv.loadAD();
        } else {
            com.qq.e.ads.banner2.UnifiedBannerView bv = new com.qq.e.ads.banner2.UnifiedBannerView(activity, adAppId, adPosition, new com.qq.e.ads.banner2.UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    Logger.log("AD_DEMO", "ONBannerReceive");
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClosed() {
                    // Same close handling as the version 1 branch: clear the container, then
                    // notify the callback.
                    container.removeAllViews();
                    callback.onClose();
                }

                @Override
                public void onADClicked() {
                    callback.onClicked();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.log("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
                    container.removeAllViews();
                }

                @Override
                public void onADOpenOverlay() {

                }

                @Override
                public void onADCloseOverlay() {

                }
            });
            container.removeAllViews();
            container.addView(bv);
            bv.loadAD();
        }
    }

    @Override
    public void destroyBanner(View view) {
        // Banner views of both versions are destroyed. Any other view passed in is left untouched.
        if (view instanceof BannerView) {
            ((BannerView) view).destroy();
        } else if (view instanceof com.qq.e.ads.banner2.UnifiedBannerView) {
            ((com.qq.e.ads.banner2.UnifiedBannerView) view).destroy();
        }
    }

    @Override
    public boolean isNativeAd(ViewGroup view) {
        // True only for NativeExpressADView instances, the view type loadNativeAd hands to its
        // callback.
        return view instanceof NativeExpressADView;
    }

    @Override
    public void showInterstitial(Activity activity, int version, String adAppId, String adPosition, AdCallback callback) {
        // Both branches show the interstitial as soon as it is received; only clicks reach the
        // callback, so the caller gets no load-failure or close notification.
        if (version == 1) {
            // This local shadows the iad field, so the version 1 path never touches the shared
            // field.
            final InterstitialAD iad = new InterstitialAD(activity, adAppId, adPosition);
            iad.setADListener(new AbstractInterstitialADListener() {
                @Override
                public void onADReceive() {
                    iad.show();
                }

                @Override
                public void onNoAD(AdError error) {

                }

                @Override
                public void onADOpened() {
                    super.onADOpened();
                }

                @Override
                public void onADExposure() {
                    super.onADExposure();
                }

                @Override
                public void onADClicked() {
                    super.onADClicked();
                    callback.onClicked();
                }

                @Override
                public void onADLeftApplication() {
                    super.onADLeftApplication();
                }
            });
            iad.loadAD();
        } else {
            // Also stored in the field, so later calls can reach the latest unified interstitial; the
            // listener shows its own one.
            final UnifiedInterstitialAD[] own = new UnifiedInterstitialAD[1];
            // The one-element array lets the listener refer to the ad object it is being passed
            // to, which a plain local could not do inside its own initializer.
            iad = own[0] = new UnifiedInterstitialAD(activity, adAppId, adPosition, new UnifiedInterstitialADListener() {

                @Override
                public void onADReceive() {
                    // Showing own[0] rather than the field keeps a later showInterstitial call,
                    // which replaces the field, from making this listener show the newer ad.
                    own[0].show();
                }

                @Override
                public void onNoAD(AdError error) {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {
                    callback.onClicked();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    // Clears the shared field once the interstitial is closed.
                    iad = null;
                }
            });
            // Right after the assignment the field and own[0] are the same object, so this loads
            // the ad created just above.
            iad.loadAD();
        }
    }

    @Override
    public void loadNativeAd(Context c, String adAppId, String adPosition, NativeAdCallback callback) {
        // Created lazily once; a size assigned to the field before the first call is kept instead.
        if (nativeAdSize == null) {
            nativeAdSize = new ADSize(-1, -2);
        }
        NativeExpressAD adNative = new NativeExpressAD(c, nativeAdSize, adAppId, adPosition, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // A null or empty result is dropped without notifying the callback; only the first
                // ad in the list is used, matching the count of 1 requested below.
                if (ads != null && ads.size() > 0) {
                    NativeExpressADView ad = ads.get(0);
                    ad.render();
                    String id = ad.getId() + "";
                    // onLoaded receives the view right after render() is requested; onRendered
                    // follows separately from onRenderSuccess, and a render failure produces no
                    // callback.
                    callback.onLoaded(ad);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                callback.onRendered(adView);
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                callback.onClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // The callback is told first; the ad view is destroyed afterwards.
                callback.onClose();
                nativeExpressADView.destroy();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {

            }
        });
        // Ad landing pages open with the system browser type.
        adNative.setBrowserType(BrowserType.Sys);
        // Video creatives autoplay muted; the policy value 0 is passed straight to the SDK.
        VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        adNative.setVideoOption(option);
        // Requests a single ad, which onADLoaded above consumes.
        adNative.loadAD(1);
    }

    @Override
    public void destroyNativeAd(ViewGroup view) {
        // Mirrors destroyBanner: only NativeExpressADView instances are destroyed, and other views
        // are ignored.
        if (view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).destroy();
        }
    }

    @Override
    public void showSplash(Activity activity, ViewGroup container, final View skipContainer, String appID, String posID, final SplashAdCallback callback, int fetchDelay) {
        // The SplashAD is built with the skip view and fetchDelay and immediately fetches and
        // shows into container; it is not kept, so the listener is the only link to it.
        new SplashAD(activity, skipContainer, appID, posID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                callback.onADDismissed();
            }

            @Override
            public void onNoAD(AdError error) {
                // The AdError details are dropped; the callback only learns that no ad came.
                callback.onNoAD();
            }

            @Override
            public void onADPresent() {
                callback.onADPresent();
            }

            @Override
            public void onADClicked() {
                callback.onClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                callback.onADTick(millisUntilFinished);
            }

            // Exposure is the one splash event not forwarded to the callback.
            @Override
            public void onADExposure() {
            }
        }, fetchDelay).fetchAndShowIn(container);
    }
}
