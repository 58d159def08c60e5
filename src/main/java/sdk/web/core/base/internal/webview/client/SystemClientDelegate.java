/*
 * Holds up to three collaborators, all optional: the UI controller copied from the builder at
 * construction, and the caller's and agent clients set afterwards through setters. Page starts and
 * main-frame errors update the controller before the caller's client hears of them, while a
 * history update reaches at most one client.
 */
package sdk.web.core.base.internal.webview.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvoza.shop.webcore.core.webclient.WebViewClientManager;
import com.valvoza.shop.webcore.core.webclient.webviewclient.AgentWebViewClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import web.ui.WebUiController;

/**
 * The android.webkit page-load client: a page that starts hides the error page, a failed main
 * page shows it (through the builder's WebUiController), and each callback then goes to the
 * caller's client, else to the agent client.
 */
public class SystemClientDelegate extends WebViewClient {

    public WebUiController uiController;
    public ClientConfig clientConfig;
    public WebViewClient webClient;
    public AgentWebViewClient agentClient;

    /**
     * Reads the builder's controller once; replacing builder.uiController later doesn't reach this
     * delegate.
     */
    public SystemClientDelegate(Activity activity, WebViewClientManager.WebViewClientBuilder builder) {
        this.uiController = builder.uiController;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webClient = client;
    }

    public void setAgentClient(AgentWebViewClient client, ICustomWebView webView) {
        this.agentClient = client;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Runs before the caller's client is told, so that client already sees the controller
        // reset.
        if (uiController != null) {
            uiController.reset();
        }
        if (webClient != null) {
            webClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures reach the controller, so a failed image or script on an
        // otherwise loaded page leaves the page as it is. The description is a CharSequence, hence
        // String.valueOf.
        if (uiController != null && request.isForMainFrame()) {
            uiController.onError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
        if (webClient != null) {
            webClient.onReceivedError(view, request, error);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The caller's client takes precedence; the agent client hears of history only when no
        // caller's client is set, and then without the WebView.
        if (webClient != null) {
            webClient.doUpdateVisitedHistory(view, url, isReload);
        } else if (agentClient != null) {
            agentClient.doUpdateVisitedHistory(url, isReload);
        }
    }
}
