/*
 * Reads localId from the page's JSON, asks VoiceManager to play that file path and replies that
 * playback started. The reply is sent even when playback is refused because of a recording, or
 * fails later; VoiceManager reports later failures to its play listener. A missing localId makes
 * getString throw, which becomes an error reply.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.ToastUtil;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayVoiceHandler extends BaseJsHandler {

    public PlayVoiceHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject params = new JSONObject(data);
            String localId = params.getString("localId");
            // localId is a file path handed straight to playVoice. If playback is paused,
            // VoiceManager resumes the previous file and ignores this value.
            playLocalVoice(localId);

            JSONObject result = new JSONObject();
            result.put("action", "开始播放");
            function.onCallBack(response(result));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    /**
     * 开始播放
     */
    public final void playLocalVoice(String localId) {
        // Refusing here only toasts. The caller still sends its success reply afterwards.
        if (VoiceManager.getInstance(context).isRecording()) {
            ToastUtil.show("您在录音中，暂不能播放");
            return;
        }

        ToastUtil.show("开始播放");
        VoiceManager.getInstance(context).playVoice(localId);
    }

    @Override
    public String getHandlerName() {
        return "playVoice";
    }
}
