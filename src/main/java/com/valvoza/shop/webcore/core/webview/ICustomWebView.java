package com.valvoza.shop.webcore.core.webview;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * A page's web view, whichever engine draws it: the frame shows getAgentWebView(), the client
 * managers install their engine's clients, and the lifecycle agent forwards pause, resume and destroy.
 */
public interface ICustomWebView {

    View getAgentWebView();

    /** Takes the engine's own WebChromeClient type (X5 or android.webkit). */
    void setAgentWebChromeClient(Object client);

    /** Takes the engine's own WebViewClient type (X5 or android.webkit). */
    void setAgentWebViewClient(Object client);

    void onAgentDestroy();

    void onAgentPause();

    void onAgentResume();

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void goBack();

    String getUrl();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void addJavascriptInterface(Object object, String name);
}
