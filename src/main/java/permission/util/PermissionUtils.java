package permission.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public class PermissionUtils {

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equals("Xiaomi");
    }

    /**
     * Checks whether an app op is not ignored for the calling uid.
     *
     * @param context your context.
     * @param op      one of the values in {@link AppOpsManager}.OP_***.
     * @return false if the op is ignored or the check fails, true otherwise.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isOpAllowed(Context context, int op) {
        // From KitKat on, checkOp(int, int, String) is called through reflection. Any failure
        // there falls through to the false at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            try {
                //  noinspection JavaReflectionMemberAccess
                Method checkOp = appOps.getClass().getDeclaredMethod(
                        "checkOp", Integer.TYPE, Integer.TYPE, String.class);
                Integer result = (Integer) checkOp.invoke(appOps, op, Binder.getCallingUid(),
                        context.getPackageName());
                // Only MODE_IGNORED counts as refused. Allowed, default and errored modes all
                // return true.
                return result != AppOpsManager.MODE_IGNORED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isXiaomi()) {
            // Older builds from this manufacturer read bit 27 of the application flags (1 << 27 =
            // 0x08000000).
            ApplicationInfo ai = context.getApplicationInfo();
            return ((ai.flags & (1 << 27)) == (1 << 27));
        } else {
            // All other older builds are treated as allowed.
            return true;
        }
        return false;
    }
}
