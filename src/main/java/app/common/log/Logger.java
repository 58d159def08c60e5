/*
 * Thin wrappers over android.util.Log. The one-argument forms log at debug level under "dorvoria",
 * and the two-argument forms use the caller's tag. Every message passes through String.valueOf, so
 * a null message prints as "null" instead of failing.
 */
package app.common.log;

import android.util.Log;

/**
 * The app's log, under the tag "dorvoria" or the caller's.
 */
public class Logger {

    private static final String TAG = "dorvoria";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * e and error both log at error level; info logs at info level.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
