package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng Push's PushAgent (the SDK is not served; there is no push service here): the
 * alias calls answer through their callback, as the SDK does, without a network.
 */
public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public String resourcePackageName;

    /** The package whose R holds the notification's resources. */
    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** Unbinds the alias of this type from the device: nothing is bound here, so it is done. */
    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        callback.onMessage(true, "success");
    }
}
