/*
 * Pauses playback when the page calls pauseVoice and replies with an action JSON. While a
 * recording runs it returns without replying. When nothing is playing, the success reply still
 * goes out and the state is unchanged.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class PauseVoiceHandler extends BaseJsHandler {

    public PauseVoiceHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            // The early return leaves the page's callback uncalled.
            if (VoiceManager.getInstance(context).isRecording()) return;

            pausePlayingIfActive();

            JSONObject result = new JSONObject();
            result.put("action", "暂停播放");
            function.onCallBack(response(result));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    public final void pausePlayingIfActive() {
        if (VoiceManager.getInstance(context).isPlaying()) {
            VoiceManager.getInstance(context).pausePlayback();
        }
    }

    @Override
    public String getHandlerName() {
        return "pauseVoice";
    }
}
