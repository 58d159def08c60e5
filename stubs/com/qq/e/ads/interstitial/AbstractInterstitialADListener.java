package com.qq.e.ads.interstitial;

/**
 * Stand-in for the GDT ads SDK's interstitial listener base (com.qq.e).
 */
public abstract class AbstractInterstitialADListener implements InterstitialADListener {

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
    }
}
