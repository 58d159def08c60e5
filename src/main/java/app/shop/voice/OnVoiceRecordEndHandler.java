/*
 * Listens to VoiceManager recording events and shows toasts for pause, error and every save. It
 * pushes onVoiceRecordEnd to the page only when a recording stops on its own at the time limit.
 * Stops requested through stopRecord arrive with isTimeout false and are answered by that
 * handler's own reply instead. Registration happens in the constructor and replaces the
 * singleton's single record listener; handle does nothing.
 */
package app.shop.voice;

import android.content.Context;

import app.webcore.jsbridge.handler.BaseJsHandler;
import app.webcore.jsbridge.util.ToastUtil;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class OnVoiceRecordEndHandler extends BaseJsHandler {

    /**
     * Used only for the timeout push. It is set before the listener is registered.
     */
    public WebViewJavascriptBridge bridge;

    public OnVoiceRecordEndHandler(Context context, WebViewJavascriptBridge bridge) {
        super(context);
        this.bridge = bridge;
        registerListener();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
    }

    public final void registerListener() {
        VoiceManager.getInstance(context).setRecordListener(new VoiceManager.VoiceRecordListener() {
            @Override
            public void onRecordStart(boolean isNewRecording) {

            }

            @Override
            public void onRecordStop(boolean isTimeout, long timeLength, final String strLength, final String filePath) {
                String msg = "已保存录音，";
                // isTimeout is true only when VoiceManager's countdown finishes and calls
                // stopRecording(true); StopRecordHandler always passes false.
                if (isTimeout) {
                    msg += "超时一分钟自动保存\n";
                    try {
                        JSONObject result = new JSONObject();
                        result.put("action", "监听录音自动停止");
                        result.put("localId", filePath);
                        bridge.callHandler("onVoiceRecordEnd", response(result), null);
                    } catch (JSONException e) {
                        bridge.callHandler("onVoiceRecordEnd", errorResponse(e.getMessage()), null);
                    }
                }

                // This part of the toast is built for every save, timed out or not. It shows the
                // length in seconds, the formatted hh:mm:ss length and the merged file's path.
                msg += "length: " + timeLength + ", strLength: " + strLength +
                        "\n path: " + filePath;

                ToastUtil.show(msg);
            }

            @Override
            public void onRecordTick(long length, String strLength) {

            }

            @Override
            public void onRecordPaused() {
                ToastUtil.show("已暂停录音");
            }

            @Override
            public void onAmplitude(int db) {

            }

            @Override
            public void onRecordError(int code, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    public String getHandlerName() {
        return "onVoiceRecordEnd";
    }
}
