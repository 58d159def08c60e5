package lib.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's own links (<app_name_pinyin>://...) at the screen of this app that takes them;
 * a link no screen takes is dropped.
 */
public class SchemeUtils {

    public static void openUrl(Context context, String url, boolean isGoToMain) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName())
                .putExtra("isGoToMain", isGoToMain);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
