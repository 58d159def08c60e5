/*
 * Answers getSystemInfo with the device brand and model from android.os.Build, wrapped in a
 * success reply. A JSON failure becomes an error reply.
 */
package app.webcore.jsbridge.handler;

import android.os.Build;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import app.webcore.jsbridge.handler.BaseJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoHandler extends BaseJsHandler {

    @Override
    public String getActionName() {
        return "getSystemInfo";
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "获取系统信息");
            // Build fields are fixed per device, so every call returns the same payload.
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);

            callback.onCallBack(success(json));

        } catch (JSONException e) {
            callback.onCallBack(error(e.getMessage()));
        }
    }
}
