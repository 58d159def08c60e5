/*
 * Overrides seven callbacks: progress, title, file chooser, custom view show and hide, and
 * geolocation prompt show and hide. Every other WebChromeClient callback keeps the platform
 * default and never reaches webClient. None of the overrides reads agentClient or webView.
 */
package app.webview.chrome;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * The android.webkit twin of ChromeClientDelegate: each callback goes to the caller's client when
 * one is set, else to the engine's default. The agent client speaks X5 types, so this side only
 * keeps it; it keeps the page's view for the full-screen handling of its subclass.
 */
public class SystemChromeClientDelegate extends WebChromeClient {

    /**
     * Read on every callback, so a client set or replaced later takes effect from the next
     * callback.
     */
    public WebChromeClient webClient;
    public AgentChromeClient agentClient;
    public View webView;

    public void setWebChromeClient(WebChromeClient client) {
        this.webClient = client;
    }

    public void setAgentClient(AgentChromeClient client, ICustomWebView webView) {
        this.agentClient = client;
        // Stores the view from the custom web view's getAgentWebView rather than the
        // ICustomWebView itself; webView must not be null.
        this.webView = webView.getAgentWebView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webClient != null) {
            webClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webClient != null) {
            webClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (webClient != null) {
            // The client's return value is passed back unchanged. If it returns true, the client
            // has taken filePathCallback and must call it, even with null, before another chooser
            // can open; the default returns false.
            return webClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (webClient != null) {
            // Without a client, the platform default does nothing, so full-screen video never
            // appears.
            webClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (webClient != null) {
            webClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (webClient != null) {
            // The client must call callback with its decision for the origin; without a client,
            // the platform default gives none.
            webClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (webClient != null) {
            webClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }
}
