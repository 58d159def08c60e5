/*
 * Forwards each chrome-client callback it overrides to at most one handler: the WebChromeClient
 * set by setWebChromeClient wins, otherwise the AgentChromeClient set by setAgentClient, otherwise
 * the X5 default from super. Both fields are public and are read on every call, so swapping either
 * one takes effect at the next event without rebuilding this object. Methods that return a value
 * return the chosen handler's answer unchanged. Where the agent's interface differs from X5, as
 * for geolocation and custom views, the call is adapted by passing an object of the agent's own
 * callback type.
 */
package app.webview.chrome;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.valvoza.shop.webcore.core.webclient.ChromeClientManager.GeolocationCallback;
import com.valvoza.shop.webcore.core.webclient.ChromeClientManager.ViewCallback;
import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * ChromeClientDelegate
 * 有webClient 代理webClient，
 */

public class ChromeClientDelegate extends WebChromeClient {

    /**
     * Highest-priority handler; whenever it is non-null it receives every overridden callback and
     * the agent is never consulted.
     */
    public WebChromeClient webClient;
    /**
     * Fallback handler, used only while webClient is null; the two deprecated storage-quota
     * callbacks never consult it.
     */
    public AgentChromeClient agentClient;

    public void setWebChromeClient(WebChromeClient client) {
        this.webClient = client;
    }

    /**
     * Setting an agent has no visible effect while a webClient is set, because every dispatch
     * checks webClient first.
     */
    public void setAgentClient(AgentChromeClient client, ICustomWebView webView) {
        this.agentClient = client;
    }

    /**
     * Each returning method keeps the same order: webClient, then agentClient, then super; e.g.
     * with only an agent set, getDefaultVideoPoster returns the agent's bitmap.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        if (webClient != null) {
            return webClient.getDefaultVideoPoster();
        }
        if (agentClient != null) {
            return agentClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (webClient != null) {
            return webClient.getVideoLoadingProgressView();
        }
        if (agentClient != null) {
            return agentClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * The history array is delivered through callback, so whichever handler is chosen is the one
     * that must answer it; no other handler ever sees this callback.
     */
    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (webClient != null) {
            webClient.getVisitedHistory(callback);
        } else if (agentClient != null) {
            agentClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (webClient != null) {
            webClient.onCloseWindow(window);
        } else if (agentClient != null) {
            agentClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    /**
     * Whatever boolean the chosen handler returns is passed back to the engine unchanged, so a
     * handler that returns true decides for the whole chain.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (webClient != null) {
            return webClient.onConsoleMessage(consoleMessage);
        }
        if (agentClient != null) {
            return agentClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * resultMsg is handed on untouched, so only the chosen handler can use it to supply a new
     * window.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        if (webClient != null) {
            return webClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else if (agentClient != null) {
            return agentClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    /**
     * Unlike most callbacks here, only webClient is checked: with webClient null the quota request
     * goes to super even when an agent is set.
     */
    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

        if (webClient != null) {
            webClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (webClient != null) {
            webClient.onGeolocationPermissionsHidePrompt();
        } else if (agentClient != null) {
            agentClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    /**
     * Three outcomes: webClient gets the raw X5 callback; an agent gets a GeolocationCallback
     * whose onResult forwards origin, allow and retain to callback.invoke unchanged, e.g.
     * onResult(o, true, false) becomes invoke(o, true, false); otherwise super handles it.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissionsCallback callback) {

        if (webClient != null) {
            webClient.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        if (agentClient != null) {
            // callback is final so this anonymous adapter can capture it; the answer reaches X5
            // only when the agent calls onResult.
            GeolocationCallback geolocationCallback = new GeolocationCallback() {
                @Override
                public void onResult(String origin, boolean allow, boolean retain) {
                    callback.invoke(origin, allow, retain);
                }
            };
            agentClient.onGeolocationPermissionsShowPrompt(origin, geolocationCallback);
            return;
        }
        // the default handling runs only when no client was asked
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        if (webClient != null) {
            webClient.onHideCustomView();
        } else if (agentClient != null) {
            agentClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * For the JS dialog callbacks (alert, beforeunload, confirm, prompt) the JsResult or
     * JsPromptResult goes to the chosen handler alone, so that handler is the one that must
     * confirm or cancel it.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (webClient != null) {
            return webClient.onJsAlert(view, url, message, result);
        }
        if (agentClient != null) {
            return agentClient.onJsAlert(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (webClient != null) {
            return webClient.onJsBeforeUnload(view, url, message, result);
        }
        if (agentClient != null) {
            return agentClient.onJsBeforeUnload(view, url, message, result);
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (webClient != null) {
            return webClient.onJsConfirm(view, url, message, result);
        }
        if (agentClient != null) {
            return agentClient.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (webClient != null) {
            return webClient.onJsPrompt(view, url, message, defaultValue, result);
        }
        if (agentClient != null) {
            return agentClient.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        if (webClient != null) {
            return webClient.onJsTimeout();
        }
        if (agentClient != null) {
            return agentClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * Progress reaches one handler only; PermissionChromeClient notifies its own listener after
     * this call returns.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webClient != null) {
            webClient.onProgressChanged(view, newProgress);
        } else if (agentClient != null) {
            agentClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Same webClient-only rule as onExceededDatabaseQuota: an agent is never asked here.
     */
    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (webClient != null) {
            webClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (webClient != null) {
            webClient.onReceivedIcon(view, icon);
        } else if (agentClient != null) {
            agentClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webClient != null) {
            webClient.onReceivedTitle(view, title);
        } else if (agentClient != null) {
            agentClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (webClient != null) {
            webClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else if (agentClient != null) {
            agentClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (webClient != null) {
            webClient.onRequestFocus(view);
        } else if (agentClient != null) {
            agentClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    /**
     * The agent's onShowCustomView takes a ViewCallback rather than the X5 CustomViewCallback, so
     * an anonymous ViewCallback with no overridden methods is handed over instead.
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (webClient != null) {
            webClient.onShowCustomView(view, callback);
        } else if (agentClient != null) {
            ViewCallback viewCallback = new ViewCallback() {};
            agentClient.onShowCustomView(view, viewCallback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }


    /**
     * filePathCallback goes only to the chosen handler, whose boolean is returned;
     * PermissionChromeClient calls this and discards the result when it runs its own chooser.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (webClient != null) {
            return webClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        if (agentClient != null) {
            return agentClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Single-file chooser path that takes a ValueCallback<Uri>; it follows the same priority order
     * as onShowFileChooser.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        if (webClient != null) {
            webClient.openFileChooser(valueCallback, acceptType, capture);
        } else if (agentClient != null) {
            agentClient.openFileChooser(valueCallback, acceptType, capture);
        } else {
            super.openFileChooser(valueCallback, acceptType, capture);
        }
    }

    /**
     * Orientation-aware variant: requestedOrientation is passed to whichever handler runs, with
     * the same ViewCallback substitution for the agent as the two-argument form.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
        if (webClient != null) {
            webClient.onShowCustomView(view, requestedOrientation, callback);
        } else if (agentClient != null) {
            ViewCallback viewCallback = new ViewCallback() {};
            agentClient.onShowCustomView(view, requestedOrientation, viewCallback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

}
