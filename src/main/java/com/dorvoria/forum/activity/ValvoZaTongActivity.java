/*
 * Hosts an embedded web page opened through ValvoZaWebProvider and keeps the page's login token in
 * step with the app's login state. initData registers on the app event bus and builds the start
 * URL, which a VIEW intent can replace through its url query parameter if that URL uses https on
 * the same host. It then opens the web inside fl_container and installs a JsBridge callback that
 * sends the page's login, share and URL-change requests back to this activity. The token is
 * requested when the user is logged in and cleared otherwise, both at start and on LoginEvent or
 * LogoutEvent. Lifecycle callbacks pass the stored web handle to the provider.
 */
package com.dorvoria.forum.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.binding.ActivityValvoZaTongBinding;
import com.binding.xiaoetong.ValvoZaViewModel;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.databinding.BaseBindingActivity;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.HostManager;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.webview.ShareEntity;
import com.dorvoria.forum.entity.xiaoetong.ValvoZaTokenEntity;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import app.api.XiaoEtongApi;
import lib.app.common.event.LoginEvent;
import core.app.base.event.LogoutEvent;
import lib.app.common.util.LoginUtils;
import lib.app.common.widget.listener.OnShareDialogClickListener;
import lib.app.common.widget.share.ShareDialog;
import lib.bind.click.ClickProxy;
import core.common.account.user.UserDataUtils;
import app.core.net.ApiClient;
import lib.core.util.StringUtils;
import app.sdk.api.web.JsBridgeCallback;
import app.web.ValvoZaWebProvider;
import retrofit2.Call;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public final class ValvoZaTongActivity extends BaseBindingActivity<ActivityValvoZaTongBinding, ValvoZaViewModel> {
    /**
     * Opaque handle returned by ValvoZaWebProvider.openWeb; later provider calls pass it back, and
     * it stays null until initData has opened the web.
     */
    public Object valvoZaWeb;


    /**
     * Created on the first share request from the page and reused afterwards, so later shares only
     * supply new content to the same dialog.
     */
    public ShareDialog shareDialog;

    @Override
    public boolean closeSlideBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_e_tong;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //订阅消息对象
        MyApplication.getBus().register(this);
        getBinding().setClickProxy(new ClickProxy(this));
        //获取Url
        String url = "https://" + getResources().getString(R.string.xiao_e_tong_app_id) + ".h5.xiaoeknow.com";
        // Only a VIEW intent can replace the start page, and only with a url query parameter that
        // passes isSameHost; a plain http link or one to another host leaves the default in place.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String realUrl = uri.getQueryParameter("url");
                if (realUrl != null && !StringUtils.isEmpty(realUrl) && isSameHost(realUrl, url)) {
                    url = realUrl;
                }
            }
        }
        //初始化web
        FrameLayout container = (FrameLayout) _$_findCachedViewById(R.id.fl_container);
        // The provider builds the web view inside fl_container, tinted with the skin's main color,
        // and returns the handle that every later call needs.
        valvoZaWeb = ValvoZaWebProvider.getInstance().openWeb(this, url, container, ConfigHelper.getColorMainInt(this));
        //设置JsBridge的监听
        ValvoZaWebProvider.getInstance().setJsBridgeListener(valvoZaWeb, new JsBridgeCallback() {
            @Override
            public void onMessage(String text) {

            }

            @Override
            public void onLogin() {
                UserDataUtils userDataUtils = UserDataUtils.getInstance();
                if (userDataUtils.isLogin()) {//登陆了
                    requestAndSetToken();
                } else {//没登陆
                    LoginUtils.toLogin(ValvoZaTongActivity.this);
                }
            }

            @Override
            public void onShare(String responseData) {
                // The page sends a JSON object; its share_title, share_image, share_content and
                // share_link fields go into a ShareEntity, together with the web's current URL as
                // a string.
                JSONObject jsonObject = JSON.parseObject(responseData);
                String shareTitle = jsonObject.getString("share_title");
                String shareImage = jsonObject.getString("share_image");
                String shareContent = jsonObject.getString("share_content");
                String shareLink = jsonObject.getString("share_link");
                ShareEntity shareEntity = new ShareEntity("0", shareTitle, shareLink, shareContent, shareImage, 3, 1,
                        "", ValvoZaWebProvider.getInstance().getUrl(getValvoZaWeb()) + "", null, "");
                // The first share builds the dialog in web-share mode with a refresh entry; later
                // shares reuse the same dialog.
                if (getShareDialog() == null) {
                    ShareDialog.Builder builder = new ShareDialog.Builder(mContext, 3);
                    builder.setWebShare(true);
                    builder.setShowRefresh(true);
                    setShareDialog(builder.build());
                }
                ShareDialog shareDialog = getShareDialog();
                if (shareDialog != null) {
                    shareDialog.showShare(shareEntity, null);
                }
                shareDialog = getShareDialog();
                if (shareDialog != null) {
                    // The refresh entry reloads the embedded page through the provider.
                    shareDialog.setOnShareDialogClickListener(new OnShareDialogClickListener() {
                        @Override
                        public void onRefresh() {
                            ValvoZaWebProvider.getInstance().reloadWeb(getValvoZaWeb());
                        }
                    });
                }
            }

            @Override
            public void onUrlChanged(String url) {
                // Each navigation inside the page writes the new URL into the view model's url
                // holder, so its observers stay current.
                getViewModel().getUrl().setValue(url);
            }
        });
        //获取Token并且设置
        UserDataUtils userDataUtils = UserDataUtils.getInstance();
        if (userDataUtils.isLogin()) {//登陆状态
            requestAndSetToken();
        } else {//未登录状态
            removeToken();
        }
    }

    /**
     * Returns true only when candidate parses, has scheme https in any case, and has a host equal
     * to base's host ignoring case. A candidate using http with the right host gives false. A
     * relative path has a null host and gives false. Text that URI cannot parse gives false
     * through the catch.
     */
    private static boolean isSameHost(String candidate, String base) {
        try {
            URI candidateUri = new URI(candidate);
            URI baseUri = new URI(base);
            String host = candidateUri.getHost();
            return "https".equalsIgnoreCase(candidateUri.getScheme())
                    && host != null && host.equalsIgnoreCase(baseUri.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    //请求并且设置小鹅通的token
    public final void requestAndSetToken() {
        // Fetches the token asynchronously from the forum host's plugins/valvoza/login path; the
        // result arrives in onSuc some time after the caller returns.
        ApiClient.getInstance().create(XiaoEtongApi.class).getValvoZaTokenInfo(HostManager.HOST + "plugins/valvoza/login")
                .enqueue(new QfCallback<BaseEntity<ValvoZaTokenEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ValvoZaTokenEntity> data) {
                        // A null response or null data still calls syncToken, passing a null key
                        // and a null value.
                        ValvoZaTokenEntity tokenEntity = data != null ? data.getData() : null;
                        ValvoZaWebProvider.getInstance().syncToken(getValvoZaWeb(), tokenEntity != null ? tokenEntity.getToken_key() : null, tokenEntity != null ? tokenEntity.getToken_value() : null);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ValvoZaTokenEntity>> call, Throwable error, int errorCode) {

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ValvoZaTokenEntity> data, int code) {

                    }
                });

    }

    //删除小鹅通Token
    public final void removeToken() {
        // Called at start when logged out and on every LogoutEvent.
        ValvoZaWebProvider.getInstance().notifySync(getValvoZaWeb());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Keeps the embedded web's lifecycle in step with the activity's pause and resume.
        ValvoZaWebProvider.getInstance().pauseWeb(getValvoZaWeb());
    }

    @Override
    public void onResume() {
        super.onResume();
        ValvoZaWebProvider.getInstance().resumeWeb(getValvoZaWeb());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the provider with the web handle, so anything the
        // embedded web started can receive its answer.
        ValvoZaWebProvider.getInstance().onActivityResult(getValvoZaWeb(), requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData; without it the bus would keep delivering
        // login events to a destroyed activity.
        MyApplication.getBus().unregister(this);
        ValvoZaWebProvider.getInstance().destroyWeb(getValvoZaWeb());
    }

    //订阅消息
    public final void onEvent(LoginEvent event) {
        requestAndSetToken();
    }

    public final void onEvent(LogoutEvent event) {
        removeToken();
    }

    public final void clickClose() {
        this.finish();
    }

    public final void clickBack() {
        if (ValvoZaWebProvider.getInstance().canGoBack(getValvoZaWeb())) {
            ValvoZaWebProvider.getInstance().handleBack(getValvoZaWeb());
        } else {
            this.finish();
        }
    }

    public final void clickShare() {
        ValvoZaWebProvider.getInstance().shareWeb(getValvoZaWeb());
    }

    public final Object getValvoZaWeb() {
        return valvoZaWeb;
    }

    public final void setValvoZaWeb(Object valvoZaWeb) {
        this.valvoZaWeb = valvoZaWeb;
    }

    public final ShareDialog getShareDialog() {
        return shareDialog;
    }

    public final void setShareDialog(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    /**
     * Created on first use; maps a view id to the View found for it. It backs
     * _$_findCachedViewById and is emptied by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
