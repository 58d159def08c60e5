/*
 * Serves the page's getLocation call. It stores the callback and asks for location permission
 * through PermissionRequest. Only after a full grant does it read the last known location and
 * reply with a formatted longitude and latitude string. A denial replies with an error at once. A
 * missing location replies with an error carrying the JSON and shows a toast. The context must be
 * an Activity, because the permission request casts it.
 */
package app.webcore.jsbridge.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.LocationManager;
import app.webcore.jsbridge.util.PermissionCallback;
import app.webcore.jsbridge.util.PermissionRequest;
import sdk.web.core.base.internal.permission.PermissionType;
import app.webcore.jsbridge.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHandler extends BaseJsHandler {
    /**
     * Holds the callback of the latest getLocation call. A newer call overwrites it, so only the
     * latest caller is answered.
     */
    public CallBackFunction callback;

    public LocationHandler(Context context) {
        super(context);
    }

    @Override
    public String getActionName() {
        return "getLocation";
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        this.callback = callback;
        requestLocationPermission();
    }

    @SuppressLint("CheckResult")
    public final void requestLocationPermission() {
        // Throws ClassCastException when the handler was built with a non-Activity context.
        PermissionRequest request = PermissionRequest.from((Activity) context);
        request.addPermission(PermissionType.LOCATION);
        request.start(new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedPermissions, boolean never) {
                // On either denial path the page receives an error. A permanent denial also opens
                // the app settings.
                if (never) {
                    ToastUtil.show("被永久拒绝授权，请手动授予权限");
                    PermissionRequest.openAppSettings(context);
                } else {
                    ToastUtil.show("没有权限无法获取地理位置呦");
                }
                callback.onCallBack(error("没有权限无法获取地理位置呦"));
            }

            @Override
            public void onGranted(List<String> grantedPermissions, boolean isAllGranted) {
                // Location is read only when every requested permission is granted. A partial
                // grant shows a toast; onDenied follows with the denied ones and replies.
                if (isAllGranted) {
                    fetchLocation();
                } else {
                    //部分权限未正常授予
                    ToastUtil.show("获取权限成功，部分权限未正常授予");
                }
            }
        });
    }

    public final void fetchLocation() {
        // Guards against a call made before any handle has stored a callback.
        if (callback == null) return;
            try {
                JSONObject json = new JSONObject();
                json.put("action", "获取地理位置");
                Location location = LocationManager.getInstance(context).getLastLocation();
                if (location != null) {
                    // Longitude comes first: longitude 116.4 and latitude 39.9 give
                    // "经度：116.4，纬度：39.9".
                    json.put("location", String.format("经度：%s，纬度：%s", location.getLongitude(), location.getLatitude()));
                    callback.onCallBack(success(json));
                } else {
                    // In org.json, putting null removes the key, so the error text holds only the
                    // action label.
                    json.put("location", null);
                    callback.onCallBack(error(json.toString()));
                    ToastUtil.show("获取地理位置失败，请开启相关权限");
                }
            } catch (JSONException e) {
                callback.onCallBack(error(e.getMessage()));
            }
    }
}
