package com.valvoza.shop.webcore.core.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.webcore.jsbridge.core.JsHandler;

/**
 * A page's bridge. The page posts JSON text to window.ValvoZaJsBridge.postMessage:
 * {"action", "data", "callbackId"} runs the action's handler, whose one answer goes back as
 * {"responseId", "responseData"}; {"type", "data"} is an SDK event (1 login, 2 close, 4 jump, 5 pay)
 * for the container's listener; {"responseId", "responseData"} answers a native message. Native
 * messages {"handlerName", "data", "callbackId"} and answers reach the page through
 * window.WebViewJavascriptBridge._handleMessageFromNative(text).
 */
public class WebViewJavascriptBridge {

    public static final String INTERFACE_NAME = "ValvoZaJsBridge";

    public final ICustomWebView webView;
    public final ValvoZaWeb web;
    public final Map<String, JsHandler> handlers = new HashMap<>();
    public final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int uniqueId;

    public WebViewJavascriptBridge(ICustomWebView webView, ValvoZaWeb web) {
        this.webView = webView;
        this.web = web;
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    public void registerHandler(String action, JsHandler handler) {
        handlers.put(action, handler);
    }

    /** The page's message; the web view delivers it on its own thread, the handlers run on the main thread. */
    @JavascriptInterface
    public void postMessage(final String message) {
        mainHandler.post(() -> dispatch(message));
    }

    private void dispatch(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String data = json.optString("data", "{}");
            if (json.has("responseId")) {
                CallBackFunction callback = responseCallbacks.remove(json.getString("responseId"));
                if (callback != null) {
                    callback.onCallBack(json.optString("responseData"));
                }
            } else if (json.has("type")) {
                web.notifyJsBridge(json.getInt("type"), data);
            } else {
                JsHandler handler = handlers.get(json.optString("action"));
                if (handler != null) {
                    String callbackId = json.optString("callbackId");
                    handler.handle(data, response -> reply(callbackId, response));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Sends the native side's own message to the page; callback, if any, gets the page's answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        try {
            JSONObject message = new JSONObject().put("handlerName", handlerName).put("data", data);
            if (callback != null) {
                String callbackId = "native_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
            send(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reply(String callbackId, String response) {
        try {
            send(new JSONObject().put("responseId", callbackId).put("responseData", response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(JSONObject message) {
        final String script = "window.WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        mainHandler.post(() -> webView.evaluateJavascript(script, null));
    }
}
