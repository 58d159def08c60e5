/*
 * Keeps page actions in one process-wide map, keyed by action name and kept in registration order.
 * attach copies them onto a bridge at the moment it is called, so handlers registered later do not
 * reach a bridge that was already attached.
 */
package app.webcore.jsbridge.core;

import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The page actions by name, handed to the page's bridge by attach.
 */
public class JsHandlerRegistry {

    private static final Map<String, JsHandler> handlers = new LinkedHashMap<>();

    public static void register(JsHandler handler) {
        // A second handler with the same name replaces the first, and the name keeps its original
        // place in the iteration order.
        handlers.put(handler.getActionName(), handler);
    }

    public static JsHandler get(String action) {
        return handlers.get(action);
    }

    /**
     * Emptying the map does not remove handlers that an earlier attach already gave to a bridge.
     */
    public static void clear() {
        handlers.clear();
    }

    public static void attach(WebViewJavascriptBridge bridge) {
        for (Map.Entry<String, JsHandler> entry : handlers.entrySet()) {
            bridge.registerHandler(entry.getKey(), entry.getValue());
        }
    }
}
