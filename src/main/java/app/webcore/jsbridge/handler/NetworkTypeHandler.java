/*
 * Answers getNetworkType with the network type from NetworkUtil, converted to its string form,
 * inside a success reply. A JSON failure becomes an error reply.
 */
package app.webcore.jsbridge.handler;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.jssdk.network.NetworkUtil;

import app.webcore.jsbridge.handler.BaseJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTypeHandler extends BaseJsHandler {
    @Override
    public String getActionName() { return "getNetworkType"; }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "获取网络类型");
            // toString throws if NetworkUtil returns null here.
            json.put("networkType", NetworkUtil.getNetworkType().toString());
            callback.onCallBack(success(json));
        } catch (JSONException e) {
            callback.onCallBack(error(e.getMessage()));
        }
    }
}
