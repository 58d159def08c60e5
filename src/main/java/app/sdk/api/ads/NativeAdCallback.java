package app.sdk.api.ads;

import android.view.ViewGroup;

/**
 * A native ad's events: the view is handed over when loaded, again when rendered.
 */
public interface NativeAdCallback {

    void onLoaded(ViewGroup view);

    void onRendered(ViewGroup view);

    void onClicked();

    void onClose();
}
