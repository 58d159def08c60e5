package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ads SDK's choice of browser for landing pages (com.qq.e).
 */
public enum BrowserType {
    Default, Inner, Sys
}
