package f.forum.module.util;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.TencentAdProvider;
import app.sdk.api.ads.AdProvider;
import f.ads.gdt.callback.NativeAdCallback;

/**
 * GDT native ads for the lists, loaded through the app's AdProvider for GDT.
 */
public class GdtAdUtils {

    private static final AdProvider provider = new TencentAdProvider();

    public static void load(Context context, String appId, String adId, final NativeAdCallback callback) {
        provider.loadNativeAd(context, appId, adId, new app.sdk.api.ads.NativeAdCallback() {
            @Override
            public void onLoaded(ViewGroup view) {
                callback.onLoaded(view);
            }

            @Override
            public void onRendered(ViewGroup view) {
                callback.onShow(view);
            }

            @Override
            public void onClicked() {
                callback.onClick();
            }

            @Override
            public void onClose() {
                callback.onClose();
            }
        });
    }

    /** True for a view that a native ad load gave. */
    public static boolean isValidView(ViewGroup view) {
        return provider.isNativeAd(view);
    }
}
