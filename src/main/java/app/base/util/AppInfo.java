package app.base.util;

import android.content.Context;

import com.dorvoria.forum.MyApplication;

import core.common.account.user.UserDataUtils;

/**
 * The app's context and whether a user is signed in.
 */
public class AppInfo {

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static boolean isLogin() {
        return UserDataUtils.getInstance().isLogin();
    }
}
