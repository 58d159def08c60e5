package app.common.log;

import android.util.Log;

/**
 * The app's log, tag "dorvoria" unless one is given.
 */
public class Logger {

    private static final String TAG = "dorvoria";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
