/*
 * Builds a chrome-client delegate and attaches it to a custom web view, choosing the X5 delegate
 * or the system one by the web view type. A caller fills a ChromeClientBuilder through chained
 * setters and calls build, which runs the constructor. The constructor copies the clients, view,
 * type and title listener and wraps them in a PermissionChromeClient or a FullscreenChromeClient.
 * It then links the caller's own client and an agent client, and installs the delegate on the
 * view. If the type or the view is null, nothing is created or installed and both delegate fields
 * stay null.
 */
package com.valvoza.shop.webcore.core.webclient;

import android.app.Activity;
import android.webkit.WebChromeClient;

import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import app.webview.chrome.FullscreenChromeClient;
import app.webview.chrome.PermissionChromeClient;
import app.webview.chrome.TitleListener;
import web.ui.ProgressObserver;
import web.ui.WebUiController;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * ChromeClient 方法管理类
 */
public class ChromeClientManager {

    /**
     * Returns null when the X5 path was taken or when construction stopped early, since only the
     * system branch assigns this field.
     */
    public FullscreenChromeClient getSystemManager() {
        return systemManager;
    }

    public WebChromeClient systemChromeClient;
    public com.tencent.smtt.sdk.WebChromeClient x5ChromeClient;
    public AgentChromeClient agentChromeClient;
    /**
     * Only the X5 branch sets this field, and systemManager is set only by the system branch, so
     * at most one of the two is non-null.
     */
    public PermissionChromeClient x5Manager;
    public FullscreenChromeClient systemManager;

    public ICustomWebView webView;
    public ValvoZaWeb.WebViewType webViewType;
    public TitleListener titleListener;

    public ChromeClientManager(ChromeClientBuilder builder) {
        new WeakReference<>(builder.activity);

        // The static getters just read the builder's public fields, so these are whatever values
        // were set before build, null included.
        systemChromeClient = ChromeClientBuilder.getSystemChromeClient(builder);
        x5ChromeClient = ChromeClientBuilder.getX5ChromeClient(builder);
        agentChromeClient = ChromeClientBuilder.getAgentChromeClient(builder);

        this.webView = builder.webView;
        this.webViewType = builder.webViewType;

        titleListener = ChromeClientBuilder.getTitleListener(builder);
        // Both checks come after the fields are copied, so the manager still exposes the supplied
        // clients and title listener even when no delegate is made.
        if (webViewType == null || webView == null) {
            return;
        }
        // Every type other than X5 takes the system branch below.
        if (webViewType.equals(ValvoZaWeb.WebViewType.X5)) {//x5
            // The whole builder is handed over, so enableSecurity, enableIndicator,
            // enableProgress, uiController and interceptor reach the delegate only through it. This
            // class never reads them.
            x5Manager = new PermissionChromeClient(builder);
            // The title listener is passed on as given, including when it is null.
            x5Manager.setTitleListener(titleListener);

            // The caller's own X5 client is linked only when one was supplied.
            if (x5ChromeClient != null) {
                x5Manager.setWebChromeClient(x5ChromeClient);
            }

            // When no agent client was supplied, an empty anonymous one is created and stored in
            // the field, so the delegate always gets a non-null agent and agentChromeClient is
            // non-null after this branch.
            if (agentChromeClient == null) {
                agentChromeClient = new AgentChromeClient() {
                };
                x5Manager.setAgentClient(agentChromeClient, webView);
            } else {
                x5Manager.setAgentClient(agentChromeClient, webView);
            }


            // The delegate is fully configured before it is installed on the view.
            webView.setAgentWebChromeClient(x5Manager);

        } else {//系统
            // Follows the same sequence as the X5 branch, but with the platform WebChromeClient
            // and FullscreenChromeClient.
            systemManager = new FullscreenChromeClient(builder);

            systemManager.setTitleListener(titleListener);

            if (systemChromeClient != null) {
                systemManager.setWebChromeClient(systemChromeClient);
            }

            if (agentChromeClient == null) {
                agentChromeClient = new AgentChromeClient() {
                };
                systemManager.setAgentClient(agentChromeClient, webView);
            } else {
                systemManager.setAgentClient(agentChromeClient, webView);
            }


            webView.setAgentWebChromeClient(systemManager);
        }
    }

    /**
     * An agent client's answer to a geolocation prompt.
     */
    public interface GeolocationCallback {
        void onResult(String origin, boolean allow, boolean retain);
    }

    /**
     * Handed to an agent client with a full-screen view.
     */
    public interface ViewCallback {
    }

    /**
     * Setters return the builder for chaining, and every field is also public, so values can be
     * assigned directly before build.
     */
    public static class ChromeClientBuilder implements Serializable {
        public Activity activity;
        public WebChromeClient systemChromeClient;
        public com.tencent.smtt.sdk.WebChromeClient x5ChromeClient;
        public AgentChromeClient agentChromeClient;
        public ICustomWebView webView;
        public ValvoZaWeb.WebViewType webViewType;
        public TitleListener titleListener;
        public WebUiController uiController;
        public ProgressObserver interceptor;
        public boolean enableSecurity;
        public boolean enableIndicator;
        public boolean enableProgress;


        public ChromeClientBuilder() {
        }

        /**
         * These are static accessors that take the builder as an argument; each returns its field
         * unchanged.
         */
        public static WebChromeClient getSystemChromeClient(ChromeClientBuilder builder) {
            return builder.systemChromeClient;
        }

        public static com.tencent.smtt.sdk.WebChromeClient getX5ChromeClient(ChromeClientBuilder builder) {
            return builder.x5ChromeClient;
        }

        public static AgentChromeClient getAgentChromeClient(ChromeClientBuilder builder) {
            return builder.agentChromeClient;
        }

        public static TitleListener getTitleListener(ChromeClientBuilder builder) {
            return builder.titleListener;
        }

        public ChromeClientBuilder setEnableSecurity(boolean enableSecurity) {
            this.enableSecurity = enableSecurity;
            return this;
        }

        public ChromeClientBuilder setEnableIndicator(boolean enableIndicator) {
            this.enableIndicator = enableIndicator;
            return this;
        }

        public ChromeClientBuilder setEnableProgress(boolean enableProgress) {
            this.enableProgress = enableProgress;
            return this;
        }

        public ChromeClientBuilder setTitleListener(TitleListener titleListener) {
            this.titleListener = titleListener;
            return this;
        }

        public ChromeClientBuilder setUiController(WebUiController uiController) {
            this.uiController = uiController;
            return this;
        }

        public ChromeClientBuilder setInterceptor(ProgressObserver interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public ChromeClientBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ChromeClientBuilder setSystemChromeClient(WebChromeClient systemWebViewClient) {
            this.systemChromeClient = systemWebViewClient;
            return this;
        }

        public ChromeClientBuilder setX5ChromeClient(com.tencent.smtt.sdk.WebChromeClient x5ChromeClient) {
            this.x5ChromeClient = x5ChromeClient;
            return this;
        }

        public ChromeClientBuilder setAgentChromeClient(AgentChromeClient agentChromeClient) {
            this.agentChromeClient = agentChromeClient;
            return this;
        }

        public ChromeClientBuilder setWebView(ICustomWebView webView) {
            this.webView = webView;
            return this;
        }

        public ChromeClientBuilder setWebViewType(ValvoZaWeb.WebViewType webViewType) {
            this.webViewType = webViewType;
            return this;
        }

        /**
         * Each call constructs a new manager, which immediately builds and installs a new
         * delegate, so all setters must run before build.
         */
        public ChromeClientManager build() {
            return new ChromeClientManager(this);
        }
    }
}
