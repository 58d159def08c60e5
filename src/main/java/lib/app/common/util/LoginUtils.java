package lib.app.common.util;

import android.app.Activity;
import android.content.Intent;

import com.dorvoria.forum.MainTabActivity;

public class LoginUtils {

    /** Asks the user to sign in: the main screen with its sign-in notice. */
    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, MainTabActivity.class).putExtra("should_login", true));
    }
}
