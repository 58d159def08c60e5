/*
 * Builds a web-view-client delegate and attaches it to a custom web view, using X5ClientDelegate
 * for the X5 type and SystemClientDelegate for every other type. Calling build on
 * WebViewClientBuilder runs the constructor, which copies the clients, view, type and
 * ClientConfig. It hands the config, the caller's own client and an agent client to the delegate,
 * and then installs the delegate on the view. A null type or view stops construction before any
 * delegate exists, leaving both delegate fields null.
 */
package com.valvoza.shop.webcore.core.webclient;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.webclient.webviewclient.AgentWebViewClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import sdk.web.core.base.internal.webview.client.ClientConfig;
import sdk.web.core.base.internal.webview.client.SystemClientDelegate;
import sdk.web.core.base.internal.webview.client.X5ClientDelegate;
import web.ui.WebUiController;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * WebViewClient 方法管理类
 */
public class WebViewClientManager {

    public WebViewClient systemWebViewClient;
    public com.tencent.smtt.sdk.WebViewClient x5WebViewClient;
    public AgentWebViewClient agentWebViewClient;
    /**
     * Only one of systemManager and x5Manager is assigned, matching the branch taken; both stay
     * null on the early return.
     */
    public SystemClientDelegate systemManager;
    public X5ClientDelegate x5Manager;

    public ICustomWebView webView;
    public ValvoZaWeb.WebViewType webViewType;

    public ClientConfig clientConfig;

    public WebViewClientManager(WebViewClientBuilder builder) {
        new WeakReference<>(builder.activity);

        systemWebViewClient = builder.systemWebViewClient;
        x5WebViewClient = builder.x5WebViewClient;
        agentWebViewClient = builder.agentWebViewClient;

        this.webView = builder.webView;
        this.webViewType = builder.webViewType;

        // The config is read before the null checks, so it is kept on the manager even when no
        // delegate is built.
        clientConfig = WebViewClientBuilder.getClientConfig(builder);
        if (webViewType == null || webView == null) {
            return;
        }
        if (webViewType.equals(ValvoZaWeb.WebViewType.X5)) {//x5
            // The activity is passed both directly and inside the builder, so the delegate also
            // sees uiController through the builder. This class never reads it.
            x5Manager = new X5ClientDelegate(builder.activity, builder);
            //配置  类，扩展功能设置
            x5Manager.setClientConfig(clientConfig);

            // The config was set first, even when null; the caller's X5 client is optional and
            // linked only when non-null.
            if (x5WebViewClient != null) {
                x5Manager.setX5WebViewClient(x5WebViewClient);
            }

            // A missing agent client is replaced by an empty anonymous one that is also kept in
            // the field, so the delegate never receives null here.
            if (agentWebViewClient == null) {
                agentWebViewClient = new AgentWebViewClient() {
                };
                x5Manager.setAgentClient(agentWebViewClient, webView);
            } else {
                x5Manager.setAgentClient(agentWebViewClient, webView);
            }
            // Installation comes last, after the config and clients are set on the delegate.
            webView.setAgentWebViewClient(x5Manager);

        } else {//系统
            // Mirrors the X5 branch, using the platform WebViewClient and SystemClientDelegate.
            systemManager = new SystemClientDelegate(builder.activity, builder);
            //配置  类，扩展功能设置
            systemManager.setClientConfig(clientConfig);

            if (systemWebViewClient != null) {
                systemManager.setWebViewClient(systemWebViewClient);
            }

            if (agentWebViewClient == null) {
                agentWebViewClient = new AgentWebViewClient() {
                };
                systemManager.setAgentClient(agentWebViewClient, webView);
            } else {
                systemManager.setAgentClient(agentWebViewClient, webView);
            }
            webView.setAgentWebViewClient(systemManager);
        }
    }

    /**
     * Holds settings until build. Setters return this for chaining; the constructor reads
     * clientConfig through a static getter and every other field directly.
     */
    public static class WebViewClientBuilder implements Serializable {
        public Activity activity;
        public WebViewClient systemWebViewClient;
        public com.tencent.smtt.sdk.WebViewClient x5WebViewClient;
        public AgentWebViewClient agentWebViewClient;
        public ICustomWebView webView;
        public ValvoZaWeb.WebViewType webViewType;
        public WebUiController uiController;
        public ClientConfig clientConfig;

        public WebViewClientBuilder() {
        }

        public static ClientConfig getClientConfig(WebViewClientBuilder builder) {
            return builder.clientConfig;
        }


        public WebViewClientBuilder setUiController(WebUiController uiController) {
            this.uiController = uiController;
            return this;
        }

        public WebViewClientBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public WebViewClientBuilder setSystemWebViewClient(WebViewClient systemWebViewClient) {
            this.systemWebViewClient = systemWebViewClient;
            return this;
        }

        public WebViewClientBuilder setX5WebViewClient(com.tencent.smtt.sdk.WebViewClient x5WebViewClient) {
            this.x5WebViewClient = x5WebViewClient;
            return this;
        }

        public WebViewClientBuilder setAgentWebViewClient(AgentWebViewClient agentWebViewClient) {
            this.agentWebViewClient = agentWebViewClient;
            return this;
        }

        public WebViewClientBuilder setWebView(ICustomWebView webView) {
            this.webView = webView;
            return this;
        }

        public WebViewClientBuilder setWebViewType(ValvoZaWeb.WebViewType webViewType) {
            this.webViewType = webViewType;
            return this;
        }

        public WebViewClientBuilder setClientConfig(ClientConfig clientConfig) {
            this.clientConfig = clientConfig;
            return this;
        }

        /**
         * Each call creates a new manager that immediately builds and installs a new delegate, so
         * every setter must be called before build.
         */
        public WebViewClientManager build() {
            return new WebViewClientManager(this);
        }
    }
}
