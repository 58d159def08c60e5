package app.ad.gdt.splash;

/**
 * The GDT splash ad's events as the start screen takes them; onAdFinish means there was no ad.
 */
public interface GdtSplashListener {

    void onAdClicked();

    void onAdFinish();

    void onADDismissed();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onClose();
}
