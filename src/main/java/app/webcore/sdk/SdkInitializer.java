package app.webcore.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * The shop SDK's set-up before its requests, once per process: the web cookie store, where the
 * session the requests carry lives, keeps cookies.
 */
public class SdkInitializer {

    public static String sdkName;

    public static void init(Context context, String name) {
        if (sdkName == null) {
            sdkName = name;
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }
}
