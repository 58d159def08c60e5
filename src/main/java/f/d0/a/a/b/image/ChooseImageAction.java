/*
 * Serves the page's "chooseImage" bridge call: it asks for storage permission, opens the image
 * selector, uploads each chosen file, and answers the page once with all resulting URLs or once
 * with an error. handle stores the callback and starts the permission request. onImagesSelected
 * reads the selector's result intent and starts one upload per path. The static selectedImages
 * list is shared by every instance and sets how many successful uploads complete a batch.
 * uploadedUrls collects the current batch's URLs and is replaced to end that batch.
 */
package f.d0.a.a.b.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageLoader;
import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageSelectorConfig;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.handler.HostConfig;
import app.webcore.jsbridge.http.HttpClient;
import app.webcore.jsbridge.http.UploadCallback;
import app.webcore.jsbridge.image.picker.ImageSelector;
import app.webcore.jsbridge.util.PermissionCallback;
import app.webcore.jsbridge.util.PermissionRequest;
import sdk.web.core.base.internal.permission.PermissionType;
import app.webcore.jsbridge.util.ToastUtil;
import app.webcore.sdk.SdkInitializer;
import app.webcore.session.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageAction extends BaseJsHandler {

    /**
     * Static, so every instance reads and clears the same list. Its size is the number of
     * successful uploads a batch waits for.
     */
    public static List<String> selectedImages = new ArrayList<>();
    /**
     * The answer channel of the latest handle call; each new call replaces it.
     */
    public CallBackFunction callback;
    /**
     * URLs of the batch in flight, in the order their uploads succeeded, which can differ from
     * selection order. Swapping in a new list ends the batch for uploads still running, because
     * each upload compares against the list it started with.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    public Context hostContext;

    public ChooseImageAction(Context context) {
        super(context);
        this.hostContext = context;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void handle(String requestData, CallBackFunction callback) {
        this.callback = callback;
        int count;
        try {
            JSONObject jsonObject = new JSONObject(requestData);
            // Any parse failure, including a missing "count" key, falls back to at most 9 images.
            count = jsonObject.getInt("count");
        }
        catch (JSONException e) {
            e.printStackTrace();
            count = 9;
        }
        requestPermissionAndOpen(count);
    }

    @Override
    public String getActionName() {
        return "chooseImage";
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void requestPermissionAndOpen(int imageCount) {
        // The handler's context is cast here, so it must be an Activity.
        PermissionRequest permissionRequest = PermissionRequest.with((Activity) context);
        permissionRequest.setType(PermissionType.STORAGE);
        permissionRequest.execute(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Only a full grant opens the selector.
                if (all) {
                    launchImageSelector(imageCount);
                }
                else {
                    // On a partial grant only a toast is shown; onDenied follows and answers
                    // the JS callback.
                    ToastUtil.show(
                            "获取权限成功，部分权限未正常授予"
                    );
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial sends the user to app settings. Both denial branches answer
                // the callback with an error.
                if (never) {
                    ToastUtil.show("被永久拒绝授权，请手动授予权限");
                    PermissionRequest.openAppSettings(context);
                }
                else {
                    ToastUtil.show("没有权限无法选择图片呦");
                }
                callback.onCallBack(buildErrorResponse("没有权限无法选择图片呦"));
            }
        });
    }

    /**
     * 处理从相册中选择照片返回的数据
     *
     * @param data Intent
     */
    public void onImagesSelected(@Nullable Intent data) {
        // The selector returns paths under "select_result". A null intent or an empty list keeps
        // the previous selection and starts no upload; a null intent (the user backed out) answers
        // the page as cancelled.
        if (data == null) {
            if (callback != null) {
                callback.onCallBack(buildErrorResponse("取消选择图片"));
            }
            return;
        }
        ArrayList<String> imageList = data.getStringArrayListExtra("select_result");
        if (!MediaUtils.isEmptyList(imageList)) {
            // The list is replaced rather than merged, so the batch holds exactly the images
            // returned now.
            selectedImages.clear();
            selectedImages.addAll(imageList);
            // A new batch gets its own list, so no URL or answer of an earlier batch reaches it.
            uploadedUrls = new ArrayList<>();
            ToastUtil.show("已选择的图片路径：\n" + selectedImages.toString());
            // All uploads start together and finish independently; the last success to arrive
            // sends the answer.
            for (String imageUrl : selectedImages) {
                uploadImage(imageUrl);
            }
        }
    }

    public final void launchImageSelector(int count) {
        // Clearing before setSelected means the selector never opens with earlier picks
        // preselected.
        if (selectedImages.size() > 0) {
            selectedImages.clear();
        }
        String cameraPath = "/shopSdk/camera";
        ImageSelectorConfig imageSelectorConfig = new ImageSelectorConfig.Builder(new ImageLoader())
                // 状态栏背景色
                .setStatusBarColor(context.getResources().getColor(R.color.transparent))
                // 图片选择页顶部标题栏字体颜色
                .setToolbarTextColor(context.getResources().getColor(R.color.white))
                // 图片选择页顶部标题栏背景颜色
                .setTitleBarColor(context.getResources().getColor(R.color.title_color))
                // 图片选择页顶部区域背景颜色
                .setToolbarColor(context.getResources().getColor(R.color.title_color))
                // 最大可选择的图片数量
                .setMaxCount(count)
                // 之前已选择的图片
                .setSelected(selectedImages)
                // 拍照之后照片保存地址
                .setCameraPath(cameraPath)
                // 显示拍照按钮
                .enableCamera()
                // 请求码
                .setRequestCode(1003)
                .build();
        // Like the permission request, this casts context to Activity. setMaxCount caps the choice
        // at the count the page asked for, or 9 by default.
        ImageSelector.start((Activity) context, imageSelectorConfig);
    }

    public final void uploadImage(String filePath) {
        // An empty path returns without adding a URL or answering the page.
        if (filePath.isEmpty()) {
            return;
        }
        HashMap<String, Object> fileMap = new HashMap<>(3);
        File uploadFile = new File(filePath);
        fileMap.put("upload_file", uploadFile);

        HashMap<String, String> headerMap = new HashMap<>(2);
        // Each upload carries the current session cookie, read fresh for every file.
        headerMap.put("Cookie", SessionManager.getInstance().getCookie());
        SdkInitializer.init(hostContext.getApplicationContext(), "XIAO_E_SDK");
        // The target URL is built from the configured host on every call, so a host change applies
        // to the next upload.
        String url = HostConfig.getInstance().getHost() + "/common_h5/upload_file";
        // This upload's batch; it is over once a later batch starts or its failure was answered.
        final List<String> batchUrls = uploadedUrls;
        HttpClient.getInstance().uploadFile(true, url, fileMap, headerMap, new UploadCallback() {
            @Override
            public void onSuccess(File file, String response) {
                // A response from an ended batch, or one that arrives with no callback, is dropped
                // silently.
                if (callback == null || batchUrls != uploadedUrls) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int resultCode = jsonObj.getInt("code");
                    if (resultCode == 0) {
                        // The response text is parsed again here only to read "data" as the
                        // uploaded file's URL.
                        String resultUrl = new JSONObject(response).getString("data");
                        uploadedUrls.add(resultUrl);
                        // Example: with 3 selected images, the first two successes return here and
                        // the third builds the answer.
                        if (uploadedUrls.size() != selectedImages.size()) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        for (int k = 0; k < uploadedUrls.size(); k++) {
                            jsonArray.put(uploadedUrls.get(k));
                        }
                        jsonObject.put("code", 0);
                        jsonObject.put("imgUrl", jsonArray);
                        // The answer has the shape {"code":0,"imgUrl":[...]}, with URLs in arrival
                        // order.
                        callback.onCallBack(jsonObject.toString());
                        // Clearing keeps the same list object. The batch is answered once, and
                        // both lists start empty for the next pick.
                        uploadedUrls.clear();
                        selectedImages.clear();
                    }
                    else {
                        // A fresh list ends this batch. Every other upload of the batch then fails
                        // the identity check and stays silent, so the page gets a single error.
                        uploadedUrls = new ArrayList<>();
                        callback.onCallBack(buildErrorResponse(response));
                    }
                }
                catch (JSONException e) {
                    uploadedUrls = new ArrayList<>();
                    callback.onCallBack(buildErrorResponse(e.getMessage()));
                }
            }

            @Override
            public void onError(String e) {
                // A failure from an ended batch is ignored. Otherwise the failure ends the batch
                // and answers with the error text.
                if (batchUrls != uploadedUrls) {
                    return;
                }
                uploadedUrls = new ArrayList<>();
                callback.onCallBack(buildErrorResponse(e));
            }

            @Override
            public void onProgress(long progress, long total, String id) {
            }
        });
    }
}
