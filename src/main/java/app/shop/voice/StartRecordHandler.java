/*
 * Starts recording for startRecord after asking for the microphone permission. handle stores the
 * page's callback, and the permission result arrives asynchronously. Only a full grant leads to
 * startRecordAndReply, which starts the recording and answers through the stored callback. A
 * denial or partial grant only shows a toast, and the page gets no reply. Audio is saved in the
 * voice folder under VoiceManager's root directory.
 */
package app.shop.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.PermissionCallback;
import app.webcore.jsbridge.util.PermissionRequest;
import sdk.web.core.base.internal.permission.PermissionType;
import app.webcore.jsbridge.util.ToastUtil;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRecordHandler extends BaseJsHandler {

    /**
     * Holds the callback of the latest handle call so the asynchronous permission result can
     * answer it. A second call before the result arrives replaces the first callback.
     */
    public CallBackFunction callback;

    public StartRecordHandler(Context context) {
        super(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void handle(String data, CallBackFunction function) {
        callback = function;
        requestPermission();
    }

    // 申请录音权限
    @SuppressLint({"CheckResult"})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void requestPermission() {
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        PermissionRequest request = PermissionRequest.with((Activity) context);
        request.setType(PermissionType.DEFAULT);
        request.addPermission(Manifest.permission.RECORD_AUDIO);
        request.request(new PermissionCallback() {
            // 某个或者某些权限已经通过授权
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Recording starts only when all is true. Otherwise the toast is the only outcome
                // and the stored callback is never called.
                if (all) {

                    startRecordAndReply();

                } else {
                    ToastUtil.show("获取权限成功，部分权限未正常授予");
                }
            }
            // 某个或者某些权限被拒绝授权
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ToastUtil.show("被永久拒绝授权，请手动授予权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    PermissionRequest.openAppSettings(context);
                } else {
                    ToastUtil.show("没有权限无法录音呦");
                }
            }
        });
    }

    /**
     * The reply is sent even when startRecordInternal returned early because a recording was
     * already running, so a success reply does not prove a new recording began.
     */
    public final void startRecordAndReply() {
        startRecordInternal();
        if (callback == null) return;

        try {
            JSONObject result = new JSONObject();
            result.put("action", "开始录音");
            callback.onCallBack(response(result));
        } catch (JSONException e) {
            callback.onCallBack(errorResponse(e.getMessage()));
        }
    }

    public final void startRecordInternal() {
        // A second start while recording only toasts. A start while paused goes ahead, and
        // VoiceManager resumes into a new segment instead of starting over.
        if (VoiceManager.getInstance(context).isRecording()) {
            ToastUtil.show("您已在录音中");
            return;
        }

        // stopPlayback also cancels pending progress ticks and moves the state off playing before
        // recording begins.
        stopPlayingIfPlaying();

        ToastUtil.show("开始录音");
        // rootDir ends with a separator, so this is the voice subfolder. It becomes saveDir only
        // when a new recording starts, not on resume.
        VoiceManager.getInstance(context).startRecording(VoiceManager.rootDir + "voice");
    }

    public final void stopPlayingIfPlaying() {
        if (VoiceManager.getInstance(context).isPlaying()) {
            VoiceManager.getInstance(context).stopPlayback();
        }
    }

    @Override
    public String getHandlerName() {
        return "startRecord";
    }
}
