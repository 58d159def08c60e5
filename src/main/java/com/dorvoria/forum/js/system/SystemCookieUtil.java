package com.dorvoria.forum.js.system;

import android.webkit.CookieManager;

/**
 * The web views' cookies, which hold the signed-in session.
 */
public class SystemCookieUtil {

    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
