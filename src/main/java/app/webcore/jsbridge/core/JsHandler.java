package app.webcore.jsbridge.core;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

/**
 * A page action: the name the page calls it by, and its handling, answered once through the callback.
 */
public interface JsHandler {
    String getActionName();

    void handle(String data, CallBackFunction callback);
}
