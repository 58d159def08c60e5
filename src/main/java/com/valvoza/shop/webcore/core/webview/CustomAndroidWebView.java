/*
 * Fits the platform WebView to the engine-neutral page interface. The constructor turns on
 * JavaScript and DOM storage. The client setters cast their untyped argument to android.webkit
 * types, and the agent lifecycle calls map to destroy, onPause and onResume.
 */
package com.valvoza.shop.webcore.core.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The system (android.webkit) engine's page view.
 */
public class CustomAndroidWebView extends WebView implements ICustomWebView {

    public CustomAndroidWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public View getAgentWebView() {
        return this;
    }

    @Override
    public void setAgentWebChromeClient(Object client) {
        // The argument must be an android.webkit.WebChromeClient; anything else, such as an X5
        // client, throws ClassCastException here.
        setWebChromeClient((WebChromeClient) client);
    }

    @Override
    public void setAgentWebViewClient(Object client) {
        setWebViewClient((WebViewClient) client);
    }

    @Override
    public void onAgentDestroy() {
        // Once destroyed, the view must not be loaded or shown again.
        destroy();
    }

    @Override
    public void onAgentPause() {
        onPause();
    }

    @Override
    public void onAgentResume() {
        onResume();
    }
}
