/*
 * Gives every chrome callback a do-nothing body, so a subclass overrides only the events it
 * handles. The boolean methods answer false and leave the event to the web view, except
 * onJsTimeout, which answers true. The video getters answer null. The geolocation and custom-view
 * methods take the manager's own callback types rather than the engine's.
 */
package com.valvoza.shop.webcore.core.webclient.webchromeclient;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valvoza.shop.webcore.core.webclient.ChromeClientManager;

/**
 * The SDK user's own chrome callbacks, asked by the chrome-client delegate when the page has no
 * caller client. Each default leaves the event unhandled and answers nothing.
 */
public abstract class AgentChromeClient {

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onCloseWindow(WebView window) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * Returning true obliges the override to create the window and send resultMsg. With false, no
     * window is opened.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, ChromeClientManager.GeolocationCallback callback) {
    }

    public void onHideCustomView() {
    }

    /**
     * An override that returns true must itself confirm or cancel result, or the page's script
     * stays blocked on the dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * True lets the engine interrupt a long-running script.
     */
    public boolean onJsTimeout() {
        return true;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(WebView view) {
    }

    public void onShowCustomView(View view, ChromeClientManager.ViewCallback callback) {
    }

    /**
     * Same as the two-argument form, plus the orientation the page asks for while the custom view
     * is shown.
     */
    public void onShowCustomView(View view, int requestedOrientation, ChromeClientManager.ViewCallback callback) {
    }

    /**
     * An override returning true must deliver a result through filePathCallback, with null to
     * cancel, or the page's picker never completes.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * The older picker path, which hands back one Uri rather than an array.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }
}
