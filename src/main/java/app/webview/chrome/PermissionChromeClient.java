/*
 * X5 counterpart of FullscreenChromeClient: on top of ChromeClientDelegate's forwarding, it
 * reports progress and titles to listeners. When enableIndicator is set, file choosing runs
 * through a permission-checked FileChooser; when enableProgress is set, location permission is
 * checked before geolocation is answered. Both chooser entry points build a PermissionRequest and
 * share requestPermission. The custom-view and hide-prompt overrides only call the delegate.
 */
package app.webview.chrome;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valvoza.shop.webcore.core.permission.PermissionMiddleActivity;
import com.valvoza.shop.webcore.core.permission.PermissionRequest;
import com.valvoza.shop.webcore.core.webclient.ChromeClientManager;
import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import java.lang.ref.WeakReference;

import app.permission.PermissionNames;
import file.picker.FileChooser;
import web.ui.ProgressObserver;

public class PermissionChromeClient extends ChromeClientDelegate {

    public ChromeClientManager.ChromeClientBuilder clientConfig;
    public ProgressObserver progressListener;
    public TitleListener titleListener;

    /**
     * Weak so that this client does not keep the activity alive; requestPermission and the
     * geolocation check skip or deny when it is gone.
     */
    public WeakReference<Activity> activityRef;

    public PermissionChromeClient(ChromeClientManager.ChromeClientBuilder clientConfig) {
        super();
        this.clientConfig = clientConfig;
        this.progressListener = clientConfig.interceptor;
        this.activityRef = new WeakReference<>(clientConfig.activity);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    @Override
    public void setAgentClient(AgentChromeClient client, ICustomWebView webView) {
        super.setAgentClient(client, webView);
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener is told only after the delegate's handler has run.
        super.onProgressChanged(view, newProgress);
        if (progressListener != null) {
            progressListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleListener != null && TextUtils.isEmpty(title) == false && title.equals("h5-sdk-fe") == false) {
            titleListener.onReceiveTitle(title);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Flag off: the delegate's boolean is returned. Flag on: the delegate still runs, its
        // result is dropped, and true is returned so the WebView waits for filePathCallback.
        if (clientConfig.enableIndicator == false) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        PermissionRequest request = new PermissionRequest(null, filePathCallback, fileChooserParams.getAcceptTypes());
        requestPermission(request);
        return true;
    }

    /**
     * No-op once the activity has been collected; enableSecurity is passed on to FileChooser.
     */
    public final void requestPermission(PermissionRequest request) {
        if (activityRef != null && activityRef.get() != null) {
            FileChooser chooser = new FileChooser(request, activityRef.get());
            chooser.startWithPermission(clientConfig.enableSecurity);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Single-file variant with the same flag gate, but the request is built from one accept
        // type and a ValueCallback<Uri>, and there is no return value.
        if (clientConfig.enableIndicator == false) {
            super.openFileChooser(valueCallback, acceptType, capture);
            return;
        }

        super.openFileChooser(valueCallback, acceptType, capture);
        PermissionRequest request = new PermissionRequest(valueCallback, acceptType);
        requestPermission(request);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * Unlike FullscreenChromeClient, the delegate is not called once the permission check starts,
     * so only the listener below answers callback.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        if (clientConfig.enableProgress == false) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            callback.invoke(origin, false, false);
            return;
        }
        // The listener is registered before the check starts; both outcomes pass retain=false, so
        // the choice is not remembered.
        PermissionMiddleActivity.setPermissionListener(new PermissionMiddleActivity.PermissionListener() {
            @Override
            public void onPermissionGranted(String permission) {
                callback.invoke(origin, true, false);
            }

            @Override
            public void onPermissionDenied(String permission) {
                callback.invoke(origin, false, false);
            }
        });
        PermissionMiddleActivity.startCheckPermission(activityRef.get(), PermissionNames.location);
    }
}
