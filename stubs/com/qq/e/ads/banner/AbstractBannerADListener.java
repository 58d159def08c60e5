package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ads SDK's banner listener (com.qq.e).
 */
public abstract class AbstractBannerADListener {

    public abstract void onADReceiv();

    public abstract void onNoAD(AdError error);

    public void onADClicked() {
    }

    public void onADClosed() {
    }
}
