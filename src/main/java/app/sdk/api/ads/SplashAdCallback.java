package app.sdk.api.ads;

/**
 * The splash ad's events; onADTick gives the milliseconds left.
 */
public interface SplashAdCallback {

    void onADDismissed();

    void onNoAD();

    void onADPresent();

    void onClicked();

    void onADTick(long millisUntilFinished);
}
