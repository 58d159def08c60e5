package com.qq.e.ads.interstitial2;

import com.qq.e.ads.interstitial.InterstitialADListener;

/**
 * Stand-in for the GDT ads SDK's unified interstitial listener (com.qq.e): the same events.
 */
public interface UnifiedInterstitialADListener extends InterstitialADListener {
}
