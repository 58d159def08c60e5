/*
 * Deletes the recording files in the shared VoiceManager's save directory and forgets its stored
 * recording and playback paths, but only when no recording is running. Success sends the page a
 * JSON reply with an action field. A JSONException while building that reply becomes an error
 * reply instead.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.ToastUtil;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanAllVoiceHandler extends BaseJsHandler {

    public CleanAllVoiceHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            // While a recording runs, only a toast is shown and the callback is never called, so
            // the page gets no reply.
            if (VoiceManager.getInstance(context).isRecording()) {
                ToastUtil.show("您正在录音，暂不能清空");
                return;
            }
            VoiceManager.getInstance(context).clearRecordings();
            ToastUtil.show("已清空");

            JSONObject result = new JSONObject();
            result.put("action", "清空录音");
            function.onCallBack(response(result));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    @Override
    public String getHandlerName() {
        return "cleanAllVoice";
    }
}
