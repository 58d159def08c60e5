package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' MobclickAgent (not served; no analytics service here): its settings
 * are kept, nothing is sent.
 */
public class MobclickAgent {

    public static boolean encrypt;
    public static boolean catchUncaughtExceptions;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }
}
