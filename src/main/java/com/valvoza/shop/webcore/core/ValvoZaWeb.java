package com.valvoza.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;
import com.valvoza.shop.webcore.core.webclient.ChromeClientManager;
import com.valvoza.shop.webcore.core.webclient.WebViewClientManager;
import com.valvoza.shop.webcore.core.webclient.webviewclient.AgentWebViewClient;
import com.valvoza.shop.webcore.core.weblife.ICusWebLifeCycle;
import com.valvoza.shop.webcore.core.webview.CustomAndroidWebView;
import com.valvoza.shop.webcore.core.webview.CustomX5WebView;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import app.webcore.jsbridge.JsBridgeRegistry;
import app.webcore.jsbridge.handler.HostConfig;
import app.webview.chrome.FullscreenChromeClient;
import app.webview.chrome.TitleListener;
import app.webview.lifecycle.WebViewLifeCycleAgent;
import web.ui.DefaultWebUiController;
import web.ui.ProgressDispatcher;
import web.ui.WebPageLayout;
import web.ui.WebUiController;

/**
 * The web container: init once, then with(activity)...buildWeb() builds a page (the frame in the
 * parent, the engine's clients, the lifecycle agent) and loadUrl opens it. The page's events reach
 * the listener as (type, response): the page's bridge hands its messages to notifyJsBridge, and the
 * container itself sends the share data and each change of the page's address.
 */
public class ValvoZaWeb {

    public enum WebViewType {X5, SYSTEM}

    /** The container's own event types; the page's are 1 login, 2 close, 4 jump and 5 pay. */
    public static final int EVENT_SHARE = 3;
    public static final int EVENT_URL_CHANGED = 6;

    /** Reads the page's share data: its title, description, image and address. */
    public static final String SHARE_SCRIPT = "(function(){function m(n){var e=document.querySelector("
            + "'meta[property=\"og:'+n+'\"],meta[name=\"'+n+'\"]');return e?e.content:'';}"
            + "return {share_title:document.title,share_content:m('description'),share_image:m('image'),"
            + "share_link:location.href};})()";

    public interface JsBridgeListener {
        void onJsInteract(int type, JsBridgeResponse response);
    }

    public static class JsBridgeResponse {
        public final String responseData;

        public JsBridgeResponse(String responseData) {
            this.responseData = responseData;
        }

        public String getResponseData() {
            return responseData;
        }
    }

    public static String appId;
    public static String clientId;
    public static WebViewType webViewType = WebViewType.X5;

    /** Once per process, before the first page: the shop's ids and the engine the pages use. */
    public static void init(Context context, String appId, String clientId, WebViewType type) {
        ValvoZaWeb.appId = appId;
        ValvoZaWeb.clientId = clientId;
        ValvoZaWeb.webViewType = type;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        public final Activity activity;
        public ViewGroup webParent;
        public boolean defaultUI;
        public boolean topIndicator;
        public int indicatorColor;
        public WebViewType type = webViewType;
        public TitleListener titleListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup webParent) {
            this.webParent = webParent;
            return this;
        }

        /** The error page shown when the page fails to load. */
        public Builder useDefaultUI() {
            this.defaultUI = true;
            return this;
        }

        public Builder useDefaultTopIndicator(int color) {
            this.topIndicator = true;
            this.indicatorColor = color;
            return this;
        }

        /** This page's engine instead of the one given to init. */
        public Builder setWebViewType(WebViewType type) {
            this.type = type;
            return this;
        }

        public Builder setTitleListener(TitleListener titleListener) {
            this.titleListener = titleListener;
            return this;
        }

        public ValvoZaWeb buildWeb() {
            return new ValvoZaWeb(this);
        }
    }

    /** The page the shared JS registry and progress dispatcher serve: the last one built or resumed. */
    private static ValvoZaWeb front;

    public final Activity activity;
    public final ICustomWebView webView;
    public final WebPageLayout pageLayout;
    public final ChromeClientManager chromeClientManager;
    public final ICusWebLifeCycle lifeCycle;
    public final WebViewJavascriptBridge bridge;
    public JsBridgeListener jsBridgeListener;
    public XEToken token;
    public String homeUrl;

    public ValvoZaWeb(Builder builder) {
        activity = builder.activity;
        webView = builder.type == WebViewType.X5 ? new CustomX5WebView(activity) : new CustomAndroidWebView(activity);
        WebUiController controller = builder.defaultUI ? new DefaultWebUiController(activity) : null;
        pageLayout = new WebPageLayout.Builder().setActivity(activity).setContainer(builder.webParent).setIndex(-1)
                .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .setWebView(webView).setController(controller)
                .setEnableIndicator(builder.topIndicator).setIndicatorColor(builder.indicatorColor).build();
        // the page's file input (with its capture choice) and its geolocation requests go through
        // the permission page
        chromeClientManager = new ChromeClientManager.ChromeClientBuilder().setActivity(activity)
                .setWebView(webView).setWebViewType(builder.type).setUiController(controller)
                .setTitleListener(builder.titleListener)
                .setInterceptor(ProgressDispatcher.getInstance().setListener(pageLayout.getIndicator()))
                .setEnableIndicator(true).setEnableSecurity(true).setEnableProgress(true).build();
        new WebViewClientManager.WebViewClientBuilder().setActivity(activity).setWebView(webView)
                .setWebViewType(builder.type).setUiController(controller)
                .setAgentWebViewClient(new AgentWebViewClient() {
                    @Override
                    public void doUpdateVisitedHistory(String url, boolean isReload) {
                        notifyJsBridge(EVENT_URL_CHANGED, url);
                    }
                }).build();
        lifeCycle = new WebViewLifeCycleAgent(webView);
        bridge = new WebViewJavascriptBridge(webView, this);
        front = this;
        JsBridgeRegistry.init(activity, bridge);
    }

    /** Opens the page; with no url (a link without one), an empty page. */
    public ValvoZaWeb loadUrl(String url) {
        homeUrl = url == null ? "" : url;
        useHost();
        webView.loadUrl(homeUrl);
        return this;
    }

    /** The shop's uploads and session (HostConfig, shared by the pages) go to this page's site. */
    private void useHost() {
        Uri uri = Uri.parse(homeUrl);
        HostConfig.getInstance().setHost(uri.getScheme() + "://" + uri.getEncodedAuthority());
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /** Back inside the page: closes the full-screen video first, else goes back one page. False when there is nothing to go back to. */
    public boolean handlerBack() {
        FullscreenChromeClient fullscreen = chromeClientManager.getSystemManager();
        if (fullscreen != null && fullscreen.exitFullscreen()) {
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Signs the user in to the shop: its token as a cookie of the page's site, then the page again. */
    public void sync(XEToken token) {
        if (token.tokenKey == null || token.tokenValue == null) {
            return;
        }
        this.token = token;
        CookieManager.getInstance().setCookie(homeUrl, token.tokenKey + "=" + token.tokenValue);
        webView.reload();
    }

    /** Signs the user out of the shop: the token's cookie is dropped and the page loaded again. */
    public void syncNot() {
        if (token == null) {
            return;
        }
        CookieManager.getInstance().setCookie(homeUrl, token.tokenKey + "=; Max-Age=0");
        token = null;
        webView.reload();
    }

    /** Asks the page for its share data, which reaches the listener as EVENT_SHARE. */
    public void share() {
        webView.evaluateJavascript(SHARE_SCRIPT, value -> notifyJsBridge(EVENT_SHARE, value));
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        this.jsBridgeListener = listener;
    }

    /** A page event for the listener; the page's bridge hands its messages on here. */
    public void notifyJsBridge(int type, String data) {
        if (jsBridgeListener != null) {
            jsBridgeListener.onJsInteract(type, new JsBridgeResponse(data));
        }
    }

    /** The host's results, for the page's actions that started other screens (image selector, scanner). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JsBridgeRegistry.handleActivityResult(requestCode, data);
    }

    public void onPause() {
        lifeCycle.onPause();
    }

    /** Back at the front, the page takes back the shared JS registry, progress dispatcher and host. */
    public void onResume() {
        lifeCycle.onResume();
        ProgressDispatcher.getInstance().setListener(pageLayout.getIndicator());
        if (homeUrl != null) {
            useHost();
        }
        if (front != this) {
            front = this;
            JsBridgeRegistry.init(activity, bridge);
        }
    }

    public void onDestroy() {
        lifeCycle.onDestroy();
    }
}
