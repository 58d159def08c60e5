/*
 * Fits the X5 WebView to the engine-neutral page interface. The constructor turns on JavaScript
 * and DOM storage. The client setters cast their untyped argument to the X5 SDK types, and the
 * agent lifecycle calls map to destroy, onPause and onResume.
 */
package com.valvoza.shop.webcore.core.webview;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The X5 engine's page view.
 */
public class CustomX5WebView extends WebView implements ICustomWebView {

    public CustomX5WebView(Context context) {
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
        // The argument must be the X5 WebChromeClient; an android.webkit client throws
        // ClassCastException here.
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
