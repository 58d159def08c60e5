package web.shell.core.kit.base.util;

import android.app.Activity;
import android.content.Context;

public class UiUtils {

    /** The Activity that owns the window: the outermost parent of an embedded Activity. */
    public static Activity getHostActivity(Activity activity) {
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
