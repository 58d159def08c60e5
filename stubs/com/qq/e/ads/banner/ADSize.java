package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT ads SDK's banner size (com.qq.e).
 */
public enum ADSize {
    BANNER
}
