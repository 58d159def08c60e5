package core.app.base.util;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * The push service (Umeng Push) of the app.
 */
public class PushUtils {

    public static PushAgent getPushAgent(Context context) {
        return PushAgent.getInstance(context);
    }
}
