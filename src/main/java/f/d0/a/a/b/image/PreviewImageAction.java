/*
 * Serves the "previewImage" bridge call. After a full storage permission grant, it reads a list of
 * image URLs and a current URL from the request JSON, then starts MoreImageShowActivity at that
 * image with onlyRead set. handle stores the raw request and callback, and the permission callback
 * then runs previewImages. previewImages answers the page as soon as the viewer is started.
 */
package f.d0.a.a.b.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.jssdk.image.preview.MoreImageShowActivity;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.PermissionCallback;
import app.webcore.jsbridge.util.PermissionRequest;
import sdk.web.core.base.internal.permission.PermissionType;
import app.webcore.jsbridge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewImageAction extends BaseJsHandler {

    /**
     * Raw JSON request text, parsed only after permission is granted.
     */
    public String requestUrls;
    public CallBackFunction callback;

    public PreviewImageAction(Context context) {
        super(context);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void handle(String urls, CallBackFunction callback) {
        this.requestUrls = urls;
        this.callback = callback;
        requestPermissionAndPreview();
    }

    @Override
    public String getActionName() {
        return "previewImage";
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void requestPermissionAndPreview() {
        // The context is cast to Activity for the permission request.
        PermissionRequest permissionRequest = PermissionRequest.with((Activity) context);
        permissionRequest.setType(PermissionType.STORAGE);
        permissionRequest.execute(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    previewImages();
                }
                else {
                    // On a partial grant only a toast is shown; onDenied follows and answers.
                    ToastUtil.show(
                            "获取权限成功，部分权限未正常授予"
                    );
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ToastUtil.show("被永久拒绝授权，请手动授予权限");
                    PermissionRequest.openAppSettings(context);
                }
                else {
                    ToastUtil.show("没有权限无法预览图片呦");
                }
                callback.onCallBack(buildErrorResponse("没有权限无法预览图片呦"));
            }
        });
    }

    public final void previewImages() {
        // Without a callback, nothing is parsed or shown.
        if (callback == null) {
            return;
        }
        try {
            // Expected input is {"urls":[...],"current":"..."}. A missing key or non-JSON text
            // lands in the catch, and the viewer is not started.
            JSONObject jsonObject = new JSONObject(requestUrls);

            JSONArray jsonArray = jsonObject.getJSONArray("urls");

            List<String> imageUrls = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                imageUrls.add(jsonArray.getString(k));
            }
            String current = jsonObject.getString("current");
            // Example: urls [a,b,c] with current b opens at position 1. A current URL not in the
            // list opens at 0.
            if (imageUrls.indexOf(current) >= 0) {
                startPreviewActivity(imageUrls, imageUrls.indexOf(current));
            }
            else {
                startPreviewActivity(imageUrls, 0);
            }
            JSONObject result = new JSONObject();
            result.put("action", "预览图片");
            // The page is answered when the viewer starts, not when it closes.
            callback.onCallBack(buildResponse(result));
        }
        catch (JSONException e) {
            callback.onCallBack(buildErrorResponse(e.getMessage()));
        }
    }

    public final void startPreviewActivity(List<String> imageUrls, int position) {
        if (imageUrls == null) {
            // 给个默认长度
            imageUrls = new ArrayList<>(3);
        }
        Intent intentStartPreviewImageActivity = new Intent(context, MoreImageShowActivity.class);
        // The URLs travel as one comma-joined string, so a null list becomes an empty string.
        intentStartPreviewImageActivity.putExtra("images", MediaUtils.joinWithComma(imageUrls));
        intentStartPreviewImageActivity.putExtra("current_item", position);
        intentStartPreviewImageActivity.putExtra("onlyRead", true);
        context.startActivity(intentStartPreviewImageActivity);
    }
}
