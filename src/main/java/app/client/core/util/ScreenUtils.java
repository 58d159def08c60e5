/*
 * Reads the pixel width and height from the activity's resource display metrics and returns them
 * as a Point.
 */
package app.client.core.util;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /** The window's size in pixels. */
    public static Point getWindowSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
