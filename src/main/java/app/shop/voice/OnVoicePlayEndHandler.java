/*
 * Turns VoiceManager playback events into toasts. When a file finishes, it also pushes an
 * onVoicePlayEnd event to the page through the bridge. The listener is registered in the
 * constructor, and VoiceManager holds only one play listener, so the most recently built instance
 * receives the events. Calls from the page to handle do nothing.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.ToastUtil;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class OnVoicePlayEndHandler extends BaseJsHandler {

    /**
     * Used only for the completion push. It is assigned before registerListener runs, so it is set
     * by the time any event can arrive.
     */
    public WebViewJavascriptBridge bridge;

    public OnVoicePlayEndHandler(Context context, WebViewJavascriptBridge bridge) {
        super(context);
        this.bridge = bridge;
        registerListener();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
    }

    public final void registerListener() {
        // Replaces whatever play listener the singleton held before.
        VoiceManager.getInstance(context).setPlayListener(new VoiceManager.VoicePlayListener() {
            @Override
            public void onPrepared(long length, String strLength) {

            }

            @Override
            public void onProgress(long length, String strLength) {

            }

            @Override
            public void onPaused() {
                ToastUtil.show("已暂停播放");
            }

            @Override
            public void onCompleted(String filePath) {
                ToastUtil.show("已播放完毕，播放文件路径:\n" + filePath);

                try {
                    JSONObject result = new JSONObject();
                    result.put("action", "监听语音播放完毕");
                    result.put("localId", filePath);
                    // The localId sent is the finished file's path, the same value playVoice was
                    // given, so the page can match the event to its request. No response callback
                    // is passed.
                    bridge.callHandler("onVoicePlayEnd", response(result), null);
                } catch (JSONException e) {
                    bridge.callHandler("onVoicePlayEnd", errorResponse(e.getMessage()), null);
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    public String getHandlerName() {
        return "onVoicePlayEnd";
    }
}
