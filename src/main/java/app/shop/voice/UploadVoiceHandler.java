/*
 * Uploads a recorded file, named by the page's localId, to the host's upload_file endpoint and
 * replies with the URL the server returns. handle checks the parameter. uploadFile accepts only
 * files that resolve inside VoiceManager's root directory, attaches the session cookie and sends
 * the file under the upload_file field. The asynchronous UploadCallback then answers the page.
 * Each upload keeps the callback that was current when it started, so overlapping uploads answer
 * their own callers.
 */
package app.shop.voice;

import android.content.Context;
import android.text.TextUtils;

import app.webcore.session.SessionManager;
import app.webcore.sdk.SdkInitializer;
import app.webcore.jsbridge.handler.HostConfig;
import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.http.HttpClient;
import app.webcore.jsbridge.http.UploadCallback;
import app.webcore.jsbridge.util.ToastUtil;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadVoiceHandler extends BaseJsHandler {

    public CallBackFunction callback;
    /**
     * Holds the same Context the constructor also hands to the base class.
     */
    public Context context;

    public UploadVoiceHandler(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        this.callback = function;

        try {
            JSONObject params = new JSONObject(data);
            String localId = params.optString("localId");
            // optString returns an empty string for an absent key, so a missing localId lands here
            // rather than in the catch. It only toasts, and the page's callback is never called.
            if (TextUtils.isEmpty(localId)) {
                ToastUtil.show("未发现localId上传url");
                return;
            }
            uploadFile(localId);
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    public final void uploadFile(String localId) {

        // This upload's own callback: a later upload's handle replaces the field before this reply.
        final CallBackFunction callback = this.callback;
        File uploadFile = new File(localId);
        // Files outside the root directory get an error reply before any network call.
        if (!isInVoiceDir(uploadFile)) {
            if (callback != null)
                callback.onCallBack(errorResponse("localId无效"));
            return;
        }

        HashMap<String, Object> request = new HashMap<>(3);

        request.put("upload_file", uploadFile);

        HashMap<String, String> header = new HashMap<>(2);

        // The session cookie travels as a request header, so the upload runs under the page's
        // session.
        header.put("Cookie", SessionManager.getInstance().getCookie());

        SdkInitializer.init(context.getApplicationContext(), "XIAO_E_SDK");
        // The endpoint is built from the configured host each time, so a host change applies to
        // the next upload.
        String url = HostConfig.getInstance().getHost() + "/common_h5/upload_file";

        HttpClient.getInstance().upload(true, url, request, header, new UploadCallback() {
            @Override
            public void onProgress(long progress, long length, String filePath) {

            }

            @Override
            public void onSuccess(File file, String result) {
                if (callback == null) return;

                try {
                    // The server reply must be a JSON object whose code is 0, and its data string
                    // becomes audioUrl. Any other code forwards the whole raw reply as the error
                    // text. A body that is not JSON, or lacks code or data, becomes a
                    // JSONException error reply.
                    if (new JSONObject(result).getInt("code") == 0) {
                        String data = new JSONObject(result).getString("data");

                        JSONObject reply = new JSONObject();
                        reply.put("action", "上传录音完成");
                        reply.put("audioUrl", data);
                        callback.onCallBack(response(reply));
                    } else {
                        callback.onCallBack(errorResponse(result));
                    }
                } catch (JSONException e) {
                    callback.onCallBack(errorResponse(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onCallBack(errorResponse(message));
            }
        });
    }

    /**
     * Both paths are made canonical, which resolves ".." and links, and the base gets a trailing
     * separator. So rootDir plus "../x" is rejected, and so is a sibling such as a folder named
     * shopSdkOther. An IOException while resolving counts as outside.
     */
    private static boolean isInVoiceDir(File file) {
        try {
            String base = new File(VoiceManager.rootDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getHandlerName() {
        return "uploadVoice";
    }
}
