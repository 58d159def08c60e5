package app.webcore.jsbridge.handler;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.webcore.jsbridge.core.JsHandler;

/**
 * The page actions' base, under the names its three kinds of handlers use: the action's name
 * (getActionName, or getHandlerName), and its answer: the reply's fields with "code" 0
 * (success/response/buildResponse), or {"code": -1, "msg": message} (error/errorResponse/buildErrorResponse).
 */
public abstract class BaseJsHandler implements JsHandler {

    public Context context;

    public BaseJsHandler() {
    }

    public BaseJsHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getActionName() {
        return getHandlerName();
    }

    public String getHandlerName() {
        return null;
    }

    public String success(JSONObject json) {
        try {
            return json.put("code", 0).toString();
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    public String error(String message) {
        try {
            return new JSONObject().put("code", -1).put("msg", message).toString();
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
    }

    public String response(JSONObject json) {
        return success(json);
    }

    public String errorResponse(String message) {
        return error(message);
    }

    public String buildResponse(JSONObject json) {
        return success(json);
    }

    public String buildErrorResponse(String message) {
        return error(message);
    }
}
