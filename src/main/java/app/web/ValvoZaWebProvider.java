/*
 * Adapts the app's WebViewProvider interface to the ValvoZaWeb web library through a single shared
 * instance. initWeb sets the library up with the X5 web view type; openWeb builds a web view
 * inside the given container and returns it as an untyped handle. All other methods take that
 * handle back, cast it and forward the call, so the caller keeps the handle and drives pause,
 * resume, activity results and destroy from its activity.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.ValvoZaWeb;

import app.sdk.api.web.JsBridgeCallback;
import app.sdk.api.web.WebViewProvider;

/**
 * Every method after openWeb casts its Object argument to ValvoZaWeb. Passing anything other than
 * the handle from openWeb throws ClassCastException.
 */
public class ValvoZaWebProvider implements WebViewProvider {

    /**
     * Eagerly created singleton; the class holds no per-instance state, so one instance serves
     * every caller.
     */
    private static final ValvoZaWebProvider INSTANCE = new ValvoZaWebProvider();

    public static ValvoZaWebProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void initWeb(Context context, String appId, String rid) {
        ValvoZaWeb.init(context, appId, rid, ValvoZaWeb.WebViewType.X5);
    }

    @Override
    public Object openWeb(Activity a, String url, ViewGroup container, int color) {
        // The value loadUrl returns is the handle that the other methods cast back to ValvoZaWeb.
        return ValvoZaWeb
                .with(a)
                .setWebParent(container)
                .useDefaultUI() //默认样式
                .useDefaultTopIndicator(color) //默认顶部进度条颜色
                .buildWeb()
                .loadUrl(url);
    }

    @Override
    public void destroyWeb(Object web) {
        ((ValvoZaWeb) web).onDestroy();
    }

    @Override
    public void reloadWeb(Object web) {
        ((ValvoZaWeb) web).reload();
    }

    @Override
    public boolean canGoBack(Object web) {
        return ((ValvoZaWeb) web).canGoBack();
    }

    @Override
    public void handleBack(Object web) {
        ((ValvoZaWeb) web).handlerBack();
    }

    @Override
    public void syncToken(Object web, String token, String userId) {
        ((ValvoZaWeb) web).sync(new XEToken(token, userId));
    }

    @Override
    public void pauseWeb(Object web) {
        ((ValvoZaWeb) web).onPause();
    }

    @Override
    public void resumeWeb(Object web) {
        ((ValvoZaWeb) web).onResume();
    }

    @Override
    public void onActivityResult(Object web, int requestCode, int resultCode, @Nullable Intent data) {
        ((ValvoZaWeb) web).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void shareWeb(Object web) {
        ((ValvoZaWeb) web).share();
    }

    @Override
    public void setJsBridgeListener(Object web, JsBridgeCallback callback) {
        ((ValvoZaWeb) web).setJsBridgeListener((type, response) -> {
            // Event codes not listed below are ignored; each handled event passes the response
            // data to one callback method, except close, which takes no data.
            switch (type) {
                case 5: //支付
                    callback.onPay(response.getResponseData());
                    break;
                case 1: //登录
                    callback.onLogin(response.getResponseData());
                    break;
                case 4: //页面跳转
                    callback.onJumpTo(response.getResponseData());
                    break;
                case 2: //关闭webview界面
                    callback.onClose();
                    break;
                // These two cases use the library's named constants rather than literal codes.
                case ValvoZaWeb.EVENT_SHARE: //分享
                    callback.onShare(response.getResponseData());
                    break;
                case ValvoZaWeb.EVENT_URL_CHANGED: //页面地址变化
                    callback.onUrlChanged(response.getResponseData());
                    break;
            }
        });
    }

    @Override
    public String getUrl(Object web) {
        // Returns the address the web view reports now, which can differ from the one passed to
        // openWeb after navigation.
        return ((ValvoZaWeb) web).getUrl();
    }

    @Override
    public void notifySync(Object web) {
        ((ValvoZaWeb) web).syncNot();
    }
}
