package f.ads.gdt.callback;

import android.view.View;
import android.view.ViewGroup;

/**
 * A GDT native ad's events as the lists take them: onLoaded hands over the view, onShow when it is
 * ready to be shown.
 */
public interface NativeAdCallback {

    void onClick();

    void onLoaded(ViewGroup nativeAdView);

    void onShow(View nativeAdView);

    void onClose();
}
