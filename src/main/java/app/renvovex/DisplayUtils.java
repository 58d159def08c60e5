package app.renvovex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.activity.WebviewActivity;

import lib.app.common.util.SchemeUtils;

/**
 * Sizes on the screen, the app's boolean settings, and its router: a link (direct) opens a web page in
 * the web container, or the screen of this app that takes the app link.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The whole display's height, system bars included. */
    public static int getScreenRealHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static String getString(int id) {
        return MyApplication.getInstance().getString(id);
    }

    private static long lastClickTime;

    public static boolean getBool(int id) {
        return MyApplication.getInstance().getResources().getBoolean(id);
    }

    public static boolean getBoolean(int id) {
        return getBool(id);
    }

    /** True for a second tap within half a second of the first. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Opens a link: http(s) in the web container, an app link at its screen. */
    public static void openDirect(Context context, String direct, boolean isGoToMain) {
        if (TextUtils.isEmpty(direct)) {
            return;
        }
        if (direct.startsWith("http://") || direct.startsWith("https://")) {
            Intent intent = new Intent(context, WebviewActivity.class).putExtra("url", direct).putExtra("isGoToMain", isGoToMain);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            SchemeUtils.openUrl(context, direct, isGoToMain);
        }
    }

    public static void handleDirect(Context context, String direct, int type) {
        openDirect(context, direct, false);
    }

    public static void openUrl(Context context, String url, int type) {
        openDirect(context, url, false);
    }
}
