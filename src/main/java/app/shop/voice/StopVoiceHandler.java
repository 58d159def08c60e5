/*
 * Stops playback when the page calls stopVoice and replies with an action JSON. While a recording
 * runs it returns without replying. When nothing is playing, the reply still goes out and a paused
 * player is left as it is.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class StopVoiceHandler extends BaseJsHandler {

    public StopVoiceHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            if (VoiceManager.getInstance(context).isRecording()) return;

            stopPlayingIfActive();

            JSONObject result = new JSONObject();
            result.put("action", "停止播放");
            function.onCallBack(response(result));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    /**
     * Guarded by isPlaying because VoiceManager.stopPlayback sets the state unconditionally and
     * would otherwise overwrite a paused state.
     */
    public final void stopPlayingIfActive() {
        if (VoiceManager.getInstance(context).isPlaying()) {
            VoiceManager.getInstance(context).stopPlayback();
        }
    }

    @Override
    public String getHandlerName() {
        return "stopVoice";
    }
}
