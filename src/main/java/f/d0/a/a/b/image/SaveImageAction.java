/*
 * Serves the "saveImage" bridge call. Once storage permission is fully granted, it stores an image
 * under /shopSdk/image/ on external storage and asks the media scanner to index it. saveImage
 * accepts either an inline base64 PNG data URL, written on the calling thread, or any other
 * string, which it treats as a URL. That URL goes to downloadAndSave, which downloads through
 * MediaUtils in a background task and copies the file. Both branches end by answering the page
 * with success or an error.
 */
package f.d0.a.a.b.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.PermissionCallback;
import app.webcore.jsbridge.util.PermissionRequest;
import sdk.web.core.base.internal.permission.PermissionType;
import app.webcore.jsbridge.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveImageAction extends BaseJsHandler {

    /**
     * Raw request JSON; saveImage reads its "imagePath" field.
     */
    public String imagePayload;
    public CallBackFunction callback;
    /**
     * One dialog per handler, shown while a download runs.
     */
    public ProgressDialog progressDialog;

    public SaveImageAction(Context context) {
        super(context);
        progressDialog = new ProgressDialog(context);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void handle(String imagePayload, CallBackFunction callback) {
        this.imagePayload = imagePayload;
        this.callback = callback;
        requestPermissionAndSave();
    }

    @Override
    public String getActionName() {
        return "saveImage";
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void requestPermissionAndSave() {
        PermissionRequest permissionRequest = PermissionRequest.with((Activity) context);
        permissionRequest.setType(PermissionType.STORAGE);
        permissionRequest.execute(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    saveImage();
                }
                else {
                    ToastUtil.show(
                            context.getString(R.string.part_permission_tip)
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
                    ToastUtil.show("没有权限无法保存图片呦");
                }
                callback.onCallBack(buildErrorResponse("没有权限无法保存图片呦"));
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public final void downloadAndSave(String url) {
        // The request this download answers once it is done.
        final CallBackFunction answer = callback;
        // An empty URL is answered right away, without starting a task.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("无效的图片资源");
            answer.onCallBack(buildErrorResponse("无效的图片资源"));
            return;
        }
        new AsyncTask<Void, Void, String>() {

            @Override
            public void onPreExecute() {
                progressDialog.setMessage("正在保存...");
                // onPreExecute runs on the main thread, so the dialog is shown before the
                // background work starts.
                progressDialog.show();
            }

            @Override
            public String doInBackground(Void... voids) {
                // The file name has one-second resolution, so saves in the same second map to the
                // same path.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName = sDateFormat.format(new java.util.Date());
                String path = Environment.getExternalStorageDirectory() + "/shopSdk/image/" + fileName + ".png";
                // downloadImage blocks until the download ends, which is why it runs in
                // doInBackground and not on the main thread.
                String localFile = MediaUtils.downloadImage(context, url);
                // A null localFile makes copyFile return false, so imagePath is null and the page
                // is told the save failed.
                boolean success = MediaUtils.copyFile(localFile, path);
                return success ? path : null;
            }

            @Override
            public void onPostExecute(String imagePath) {
                // The dialog is dismissed before the answer, on both outcomes.
                progressDialog.dismiss();
                if (imagePath != null) {
                    ToastUtil.show("已保存到：" + imagePath);
                    // The scan covers the copy, not Glide's cache file, so the saved image is the
                    // one indexed.
                    MediaUtils.scanMediaFile(context, imagePath);
                    // Answers through the callback captured at the start, even if a later handle
                    // call has replaced callback in the meantime.
                    answer.onCallBack(buildResponse(new JSONObject(Collections.singletonMap("action", "保存图片"))));
                }
                else {
                    answer.onCallBack(buildErrorResponse("保存图片失败"));
                }
            }
        }.execute();
    }

    public final void saveImage() {
        if (callback == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(imagePayload);
            String image = jsonObject.getString("imagePath");
            //data:{ContentType},{Data}
            if (image.contains("data:image/png;base64,")) {
                // Only a string containing the PNG data URL prefix takes this branch. The text
                // after the first comma, up to any second comma, is the base64 payload. A missing
                // payload throws IndexOutOfBoundsException and bad base64 throws
                // IllegalArgumentException; the catch below answers both as errors.
                String imageBase64 = image.split(",")[1];
                byte[] data = Base64.decode(imageBase64, Base64.DEFAULT);
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName = sDateFormat.format(new java.util.Date());
                String path = Environment.getExternalStorageDirectory() + "/shopSdk/image/" + fileName + ".png";
                // Parent folders are created first. A folder that cannot be made surfaces as an
                // IOException when the stream opens.
                new File(path).getParentFile().mkdirs();
                FileOutputStream outputStream = new FileOutputStream(path);
                // The finally block closes the stream even when the write fails. The exception
                // still reaches the catch and answers the page.
                try {
                    outputStream.write(data);
                    outputStream.flush();
                }
                finally {
                    outputStream.close();
                }
                ToastUtil.show("已保存到：" + path);
                MediaUtils.scanMediaFile(context, path);
            }
            else {
                // Runs asynchronously and answers the page itself when the download is done.
                downloadAndSave(image);
                // Returning here skips the synchronous answer below, so the page hears only from
                // the download.
                return;
            }
            JSONObject result = new JSONObject();
            result.put("action", "保存图片");
            // Reached only by the base64 branch, after the file is written and scanned.
            callback.onCallBack(buildResponse(result));
        }
        catch (JSONException | IOException | IllegalArgumentException | IndexOutOfBoundsException e) {
            callback.onCallBack(buildErrorResponse(e.getMessage()));
        }
    }
}
