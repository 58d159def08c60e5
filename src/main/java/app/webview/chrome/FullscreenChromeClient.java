/*
 * Extends SystemChromeClientDelegate for android.webkit callbacks and adds app behaviour around
 * its dispatch: progress and title notifications, a permission-checked file chooser, a location
 * permission check before geolocation is answered, and fullscreen video. onShowCustomView and
 * onHideCustomView work as a pair: show records the custom view, its callback and the window flags
 * it turned on, and hide reads that state to undo exactly those changes and bring the WebView
 * back. exitFullscreen runs the same hide path. The activity is held weakly, so the paths that use
 * it check for null first.
 */
package app.webview.chrome;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.valvoza.shop.webcore.core.permission.PermissionMiddleActivity;
import com.valvoza.shop.webcore.core.permission.PermissionRequest;
import com.valvoza.shop.webcore.core.webclient.ChromeClientManager;
import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import app.handler.FullscreenHandler;
import app.permission.PermissionNames;
import file.picker.FileChooser;
import web.ui.ProgressObserver;

public class FullscreenChromeClient extends SystemChromeClientDelegate implements FullscreenHandler {

    public ProgressObserver progressListener;
    public View customView;
    /**
     * Set together with customView in onShowCustomView; it is told the view is hidden when
     * fullscreen ends.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    public ChromeClientManager.ChromeClientBuilder clientConfig;
    public TitleListener titleListener;
    /**
     * Black FrameLayout added to the decor view on the first fullscreen and reused afterwards;
     * hiding only makes it GONE.
     */
    public ViewGroup customViewContainer = null;
    /**
     * Weak so that this client does not keep a finished activity alive; get() may return null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Window flags that onShowCustomView turned on because they were off, stored as (flag, 0)
     * pairs so onHideCustomView can clear exactly those and leave the flags the window already
     * had.
     */
    public Set<Pair<Integer, Integer>> addedWindowFlags;

    public FullscreenChromeClient(ChromeClientManager.ChromeClientBuilder clientConfig) {
        super();
        this.customView = null;
        this.clientConfig = clientConfig;
        this.progressListener = clientConfig.interceptor;
        this.activityRef = new WeakReference<>(clientConfig.activity);
        this.addedWindowFlags = new HashSet<>();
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
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressListener != null) {
            progressListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleListener != null && TextUtils.isEmpty(title) == false
                && title.equals("h5-sdk-fe") == false && title.startsWith("http") == false) {
            titleListener.onReceiveTitle(title);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        // With the indicator flag off, the delegate's result decides; with it on, the delegate
        // still runs but its answer is ignored.
        if (clientConfig.enableIndicator == false) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        PermissionRequest request = new PermissionRequest(null, filePathCallback, fileChooserParams.getAcceptTypes());
        requestPermission(request);
        // Returning true tells the WebView that the chooser is in progress and that
        // filePathCallback will be answered later.
        return true;
    }

    public final void requestPermission(PermissionRequest request) {
        // Does nothing once the activity has been collected; enableSecurity is passed on to
        // FileChooser.
        if (activityRef != null && activityRef.get() != null) {
            FileChooser chooser = new FileChooser(request, activityRef.get());
            chooser.startWithPermission(clientConfig.enableSecurity);
        }
    }

    /**
     * Returns whether a fullscreen view was open and has been closed, so the caller can tell
     * whether the call did anything.
     */
    @Override
    public boolean exitFullscreen() {
        if (customView != null) {
            this.onHideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Fullscreen is forced to landscape; onHideCustomView later forces portrait, not the
        // orientation that was in effect before.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Window window = activity.getWindow();

        //add window flags
        if((window.getAttributes().flags & LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            // Only flags that were off are recorded, so hide never clears a flag the window
            // already had; e.g. if keep-screen-on was already set, only hardware acceleration is
            // recorded and later cleared.
            addedWindowFlags.add(new Pair<>(LayoutParams.FLAG_KEEP_SCREEN_ON, 0));
            window.setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if((window.getAttributes().flags & LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            addedWindowFlags.add(new Pair<>(LayoutParams.FLAG_HARDWARE_ACCELERATED, 0));
            window.setFlags(LayoutParams.FLAG_HARDWARE_ACCELERATED, LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // A second view that arrives while one is showing is refused by telling its callback it is
        // hidden; the existing view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The WebView held by the superclass is hidden so that only the custom view shows.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        if (customViewContainer == null) {
            // The decor view is cast to FrameLayout so the container can cover the whole window.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = new FrameLayout(activity);
            customViewContainer.setBackgroundColor(Color.BLACK);
            decor.addView(customViewContainer);
        }

        customViewCallback = callback;
        customView = view;
        customViewContainer.addView(view);
        customViewContainer.setVisibility(View.VISIBLE);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }

        Activity activity = activityRef.get();
        // the activity may already be gone
        if(activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // clear the window flags that onShowCustomView added
        if(addedWindowFlags.isEmpty() == false) {
            // setFlags(flag.second, flag.first) is setFlags(0, mask), which clears just the bits
            // in mask; e.g. (FLAG_KEEP_SCREEN_ON, 0) clears keep-screen-on and nothing else.
            for(Pair<Integer, Integer> flag: addedWindowFlags) {
                // Without an activity no flag is cleared, but the set is still emptied below.
                if (activity != null) {
                    activity.getWindow().setFlags(flag.second, flag.first);
                }
            }
            addedWindowFlags.clear();
        }
        customView.setVisibility(View.GONE);
        if(customViewContainer != null && customView != null)
            customViewContainer.removeView(customView);
        if (customViewContainer != null)
            customViewContainer.setVisibility(View.GONE);
        // Notifying the stored callback tells the web engine that the fullscreen view is gone.
        if (customViewCallback != null)
            customViewCallback.onCustomViewHidden();
        // Clearing customView re-arms onShowCustomView and turns exitFullscreen and any repeated
        // hide into no-ops.
        customView = null;
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        super.onHideCustomView();
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The geolocation check is gated on enableProgress; with it off, the delegate decides
        // alone.
        if (clientConfig.enableProgress == false) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }

        // Without an activity the request is denied and the denial is not retained.
        if (activityRef == null || activityRef.get() == null) {
            callback.invoke(origin, false, false);
            return;
        }

        // The listener is registered before the check starts so the result has a receiver; both
        // outcomes pass retain=false, so the origin is asked again next time.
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
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
