package app.sdk.api.ads;

/**
 * A banner's or an interstitial's events.
 */
public interface AdCallback {

    void onClose();

    void onClicked();
}
