/*
 * Answers the page's closeWindow call by finishing the hosting activity, when the stored context
 * is one, and then replies success with a short action label.
 */
package app.webcore.jsbridge.handler;

import android.app.Activity;
import android.content.Context;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import app.webcore.jsbridge.handler.BaseJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseWindowHandler extends BaseJsHandler {

    public CloseWindowHandler(Context context) {
        super(context);
    }

    @Override
    public String getActionName() {
        return "closeWindow";
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            // With a non-Activity context nothing closes, yet the page still gets a success reply.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            JSONObject json = new JSONObject();
            json.put("action", "关闭当前网页窗口");
            callback.onCallBack(success(json));

        } catch (JSONException e) {
            callback.onCallBack(error(e.getMessage()));
        }
    }
}
