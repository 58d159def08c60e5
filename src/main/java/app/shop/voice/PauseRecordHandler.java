/*
 * Pauses an active recording when the page calls pauseRecord and replies with an action JSON.
 * While playback runs it returns with no reply. When nothing is recording, the success reply is
 * still sent although nothing was paused.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseRecordHandler extends BaseJsHandler {

    public PauseRecordHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            if (VoiceManager.getInstance(context).isPlaying()) return;

            pauseRecordingIfActive();

            JSONObject result = new JSONObject();
            result.put("action", "暂停录音");
            function.onCallBack(response(result));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    /**
     * Guarded by isRecording, because pausing from any other state would be a no-op inside
     * VoiceManager anyway.
     */
    public final void pauseRecordingIfActive() {
        if (VoiceManager.getInstance(context).isRecording()) {
            VoiceManager.getInstance(context).pauseRecording();
        }
    }

    @Override
    public String getHandlerName() {
        return "pauseRecord";
    }
}
