/*
 * Mirrors SystemClientDelegate for the X5 engine's WebView and WebViewClient types, with the same
 * fields, setters and order of calls. The caller's client is set through setX5WebViewClient.
 */
package sdk.web.core.base.internal.webview.client;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valvoza.shop.webcore.core.webclient.WebViewClientManager;
import com.valvoza.shop.webcore.core.webclient.webviewclient.AgentWebViewClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import web.ui.WebUiController;

/**
 * The X5 twin of SystemClientDelegate.
 */
public class X5ClientDelegate extends WebViewClient {

    public WebUiController uiController;
    public ClientConfig clientConfig;
    public WebViewClient webClient;
    public AgentWebViewClient agentClient;

    /**
     * Keeps only the builder's controller, read once here.
     */
    public X5ClientDelegate(Activity activity, WebViewClientManager.WebViewClientBuilder builder) {
        this.uiController = builder.uiController;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public void setX5WebViewClient(WebViewClient client) {
        this.webClient = client;
    }

    public void setAgentClient(AgentWebViewClient client, ICustomWebView webView) {
        this.agentClient = client;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Resets the controller before passing the start on, as the system delegate does.
        if (uiController != null) {
            uiController.reset();
        }
        if (webClient != null) {
            webClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This four-argument callback carries no request object, so no main-frame check is made:
        // every error passed in reaches the controller, then the caller's client.
        if (uiController != null) {
            uiController.onError(errorCode, description, failingUrl);
        }
        if (webClient != null) {
            webClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // At most one client gets the history update: the caller's when set, else the agent's.
        if (webClient != null) {
            webClient.doUpdateVisitedHistory(view, url, isReload);
        } else if (agentClient != null) {
            agentClient.doUpdateVisitedHistory(url, isReload);
        }
    }
}
