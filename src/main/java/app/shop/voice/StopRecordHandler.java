/*
 * Stops the current or paused recording for stopRecord and replies with the merged file's path.
 * Nothing is replied while playback runs. stopRecording runs synchronously, so getFilePath already
 * reflects this stop when the reply is built. A stop that saves no file, such as a too-short one,
 * replies with the previous path, or with no localId when none is stored.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class StopRecordHandler extends BaseJsHandler {

    public StopRecordHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            if (VoiceManager.getInstance(context).isPlaying()) return;

            stopRecordingIfActive();

            JSONObject result = new JSONObject();
            result.put("action", "停止录音");
            result.put("localId", VoiceManager.getInstance(context).getFilePath());
            function.onCallBack(response(result));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    public final void stopRecordingIfActive() {
        // A paused recording is also stopped, so the segments recorded before the pause are still
        // merged.
        if (VoiceManager.getInstance(context).isRecording() || VoiceManager.getInstance(context).isRecordPaused()) {
            VoiceManager.getInstance(context).stopRecording(false);
        }
    }

    @Override
    public String getHandlerName() {
        return "stopRecord";
    }
}
