package app.webcore.jsbridge.util;

import android.widget.Toast;

import app.webcore.jsbridge.JsBridgeRegistry;

/**
 * The page actions' short messages, shown with the application context the bridge was set up with.
 */
public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(JsBridgeRegistry.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
