package app.forum.main.util;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * The app's Umeng Push settings: push on or off, notification sound and vibration, and the agent
 * that finds the notification resources by the app's package name.
 */
public class UmengConfig {

    public static boolean pushEnabled;
    public static boolean soundEnabled;
    public static boolean sockEnabled;

    public static void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public static void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public static void setSockEnabled(boolean enabled) {
        sockEnabled = enabled;
    }

    public static PushAgent getPushAgent(Context context) {
        return PushAgent.getInstance(context);
    }
}
