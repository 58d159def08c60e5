/*
 * Lets host screens drive a web container without knowing its concrete type. The Object that
 * openWeb returns is opaque, so a caller must keep it and pass that same handle to pause, resume,
 * back handling and finally destroyWeb.
 */
package app.sdk.api.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * A web container for host screens. openWeb returns the page's handle, which every other call takes.
 */
public interface WebViewProvider {

    void initWeb(Context context, String appId, String rid);

    Object openWeb(Activity a, String url, ViewGroup container, int color);

    /**
     * After this call the handle should not be passed to any other method here.
     */
    void destroyWeb(Object web);

    void reloadWeb(Object web);

    boolean canGoBack(Object web);

    void handleBack(Object web);

    void syncToken(Object web, String token, String userId);

    void pauseWeb(Object web);

    void resumeWeb(Object web);

    void onActivityResult(Object web, int requestCode, int resultCode, Intent data);

    void shareWeb(Object web);

    void setJsBridgeListener(Object web, JsBridgeCallback callback);

    String getUrl(Object web);

    void notifySync(Object web);
}
