package app.webcore.jsbridge.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.zxing.android.CaptureActivity;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.PermissionCallback;
import app.webcore.jsbridge.util.PermissionRequest;
import sdk.web.core.base.internal.permission.PermissionType;
import app.webcore.jsbridge.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the scanner page once camera permission is granted. It replies when
 * handleActivityResult passes the scan result back to onScanResult, or at once on a denial.
 */
public class ScanQRCodeHandler extends BaseJsHandler {

    public CallBackFunction callback;

    public ScanQRCodeHandler(Context context) {
        super(context);
    }

    @Override
    public String getActionName() {
        return "scanQRCode";
    }

    /**
     * 仅支持 API 16 及以上
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void handle(String data, CallBackFunction callback) {
        // Stored because the reply comes from onScanResult after the scanner returns. A later scan
        // request replaces it.
        this.callback = callback;
        requestCameraPermission();
    }

    public void onScanResult(@Nullable Intent data) {
        // Null result data (the user backed out of the scanner) answers the page as cancelled; a
        // result with no pending request sends nothing to the page.
        if (data == null && callback != null) {
            callback.onCallBack(error("取消扫码"));
        }
        if (data == null || callback == null) return;

        // If the "codedContent" extra is absent, scanResult is null and json.put drops that key
        // from the reply.
        String scanResult = data.getStringExtra("codedContent");

        try {
            JSONObject json = new JSONObject();
            json.put("action", "开始扫码");
            json.put("scanResult", scanResult);
            callback.onCallBack(success(json));
        } catch (JSONException e) {
            callback.onCallBack(error(e.getMessage()));
        }
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void requestCameraPermission() {
        // context must be an Activity, both for this request and for startActivityForResult in
        // launchScanner.
        PermissionRequest request = PermissionRequest.from((Activity) context);
        request.addPermission(PermissionType.CAMERA);
        request.addPermission(Manifest.permission.CAMERA);
        request.start(new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList, boolean never) {
                // Denial answers the page with an error. A permanent denial also opens the app settings.
                if (never) {
                    ToastUtil.show("被永久拒绝授权，请手动授予权限");
                    PermissionRequest.openAppSettings(context);
                } else {
                    ToastUtil.show("没有权限无法扫描呦");
                }
                callback.onCallBack(error("没有权限无法扫描呦"));
            }

            @Override
            public void onGranted(List<String> grantedList, boolean isAllGranted) {
                // The scanner starts only when every requested permission is granted. A partial
                // grant shows a toast; onDenied follows with the denied ones and replies.
                if (isAllGranted) {
                    launchScanner();
                } else {
                    ToastUtil.show("获取权限成功，部分权限未正常授予");
                }
            }
        });
    }

    public final void launchScanner() {
        // The request code used below must stay REQUEST_CODE_SCAN, so that handleActivityResult
        // routes the result to onScanResult.
        Intent intent = new Intent(context, CaptureActivity.class);
        com.valvoza.shop.webcore.zxing.config.ZxingConfig config = new com.valvoza.shop.webcore.zxing.config.ZxingConfig();
        config.setEnabled(false);
        intent.putExtra("zxingConfig", config);
        ((Activity) context).startActivityForResult(intent, CaptureActivity.REQUEST_CODE_SCAN);
    }

}
