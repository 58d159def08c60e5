/*
 * Runs one runtime permission request from an invisible page and reports the answer to a listener
 * kept in a static field. The caller stores a listener and starts the page with the permission
 * name as an intent extra. onCreate reads the name, and requestPermission maps it to an AppOps
 * code, a request code and a permission array. Either the system dialog or, below Android 6.0, an
 * AppOps check then decides. The granted or denied callback fires with the stored name, the static
 * listener is dropped and the page finishes, so each request needs a listener set beforehand.
 */
package com.valvoza.shop.webcore.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import sdk.web.core.base.internal.permission.PermissionType;
import permission.util.PermissionUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 描述：权限检测 代理页  不可见 用于权限的请求处理
 *
 * 中间页,权限检测回调
 */
public class PermissionMiddleActivity extends Activity {
    //权限监听
    public static AtomicReference<PermissionListener> permissionListener;

    //当前权限
    public String permission;

    /**
     * 权限监听
     *
     * @param listener 监听
     */
    public static void setPermissionListener(PermissionListener listener) {
        // Held until the answer (then cleared), so a listener that only this page knows, such as a
        // file chooser or a geolocation prompt's answer, is still there when the result arrives.
        permissionListener = new AtomicReference<>(listener);
    }

    /**
     * 权限检测
     *
     * @param context      activity
     * @param permission   权限
     */
    public static void startCheckPermission(Activity context, String permission) {
        // Without a listener argument, the answer goes to whatever listener setPermissionListener
        // stored last; if none is stored, the result is still computed but no callback fires.
        Intent intent = new Intent(context, PermissionMiddleActivity.class);
        intent.putExtra("Permission", permission);
        context.startActivity(intent);
    }

    /**
     * 权限检测
     *
     * @param context      activity
     * @param permission   权限
     */
    public static void startCheckPermission(Activity context, String permission, PermissionListener listener) {
        // The listener is stored before the page starts, because onRequestPermissionsResult and
        // notifyResult read the static field only after the page is running.
        setPermissionListener(listener);
        Intent intent = new Intent(context, PermissionMiddleActivity.class);
        intent.putExtra("Permission", permission);
        context.startActivity(intent);
    }

    //清除监听
    public final void clearListener() {
        if (permissionListener != null) {
            permissionListener = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The extra key must match the one written by both startCheckPermission overloads.
        permission = getIntent().getStringExtra("Permission");
        // A missing or empty name, such as an intent started without the extra, drops the listener
        // and closes the page without firing either callback.
        if (TextUtils.isEmpty(permission)) {
            clearListener();
            finish();
            return;
        }
        handlePermission(permission);
    }

    //处理权限
    public final void handlePermission(String permission) {
        requestPermission(permission);
    }

    //请求权限
    public final void requestPermission(String permission) {
        //去请求权限，第二个参数为 AppOps 操作码：26 相机，0 定位，27 录音
        if (permission.equals(PermissionType.CAMERA)) {
            // Request codes differ per permission type, but the result handler never inspects
            // them; it reports on the permission field saved in onCreate.
            this.requestRuntimePermission(permission, 26, 3001, PermissionType.CAMERA_PERMISSIONS);
        } else if (permission.equals(PermissionType.LOCATION)) {
            this.requestRuntimePermission(permission, 0, 3002, PermissionType.LOCATION_PERMISSIONS);
        } else if (permission.equals(PermissionType.RECORD_AUDIO)) {
            this.requestRuntimePermission(permission, 27, 3003, PermissionType.RECORD_AUDIO_PERMISSIONS);
        }
    }

    //请求运行时权限
    public final void requestRuntimePermission(String permission, int op, int requestCode, String[] permissions) {
        // Before Android 6.0, permissions are granted at install time, so no dialog is shown and
        // the answer comes from the AppOps check in notifyResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0以下
            //直接返回 的授权结果
            notifyResult(permission, op);
        } else {
            //6.0以上
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides. For a multi-entry array, granting the first entry
        // counts as granted, and an empty array, as when the request is interrupted, counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 权限允许
            if (permissionListener != null && permissionListener.get() != null) {
                permissionListener.get().onPermissionGranted(permission);
            }
        } else {
            if (permissionListener != null && permissionListener.get() != null) {
                permissionListener.get().onPermissionDenied(permission);
            }
        }
        // Clearing the static field after the callback makes the listener single-use; a later
        // request must supply a new one.
        permissionListener = null;
        finish();
    }

    /**
     * @param permission 权限
     * @param op         权限标识
     */
    public final void notifyResult(String permission, int op) {
        // PermissionUtils checks the AppOps code passed in from requestPermission; any answer
        // other than allowed is reported as a denial.
        if (PermissionUtils.isOpAllowed(this, op)) {
            if (permissionListener != null && permissionListener.get() != null) {
                permissionListener.get().onPermissionGranted(permission);
            }
            permissionListener = null;
            finish();
        } else {//取消同意，或者其他结果直接返回失败
            if (permissionListener != null && permissionListener.get() != null) {
                permissionListener.get().onPermissionDenied(permission);
            }
            permissionListener = null;
            finish();
        }
    }

    //权限监听
    public interface PermissionListener {
        //同意
        void onPermissionGranted(String permission);

        //拒绝
        void onPermissionDenied(String permission);
    }
}
