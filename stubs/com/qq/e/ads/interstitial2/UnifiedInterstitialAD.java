package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;

/**
 * Stand-in for the GDT ads SDK's unified interstitial (com.qq.e): the stand-in interstitial, its
 * listener given up front.
 */
public class UnifiedInterstitialAD extends InterstitialAD {

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        super(activity, appId, posId);
        setADListener(listener);
    }
}
