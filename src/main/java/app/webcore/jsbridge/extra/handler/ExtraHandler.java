package app.webcore.jsbridge.extra.handler;

import com.valvoza.shop.webcore.core.bridge.CallBackFunction;

import app.webcore.jsbridge.handler.BaseJsHandler;

/**
 * Registered beside the page actions; what it serves is not known here, so it takes no message.
 */
public class ExtraHandler extends BaseJsHandler {
    @Override
    public String getActionName() {
        return "extra";
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
    }
}
