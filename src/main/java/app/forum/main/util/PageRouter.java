package app.forum.main.util;

import android.content.Context;
import android.os.Bundle;

import app.renvovex.DisplayUtils;

/**
 * Opens a server-supplied link (direct) through the app's router.
 */
public class PageRouter {

    public static void open(Context context, String direct, Bundle extras) {
        DisplayUtils.openDirect(context, direct, false);
    }
}
