package app.renvovex;

import android.os.Build;

/**
 * The device, as the ad service is told of it.
 */
public class DeviceUtil {

    /** The phone's brand and model, e.g. "Xiaomi MI 8". */
    public static String getPhoneType() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
