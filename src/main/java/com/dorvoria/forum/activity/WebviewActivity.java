/*
 * Works out a URL and a title from either a VIEW deep link or the intent extras, then decides
 * where to send them. Links in the app's own scheme go to SchemeUtils; everything else is passed
 * to SystemWebviewActivity in a new task. In both cases this activity finishes, so it shows
 * nothing of its own.
 */
package com.dorvoria.forum.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.base.retrofit.HostManager;
import com.dorvoria.forum.webviewlibrary.SystemWebviewActivity;

import lib.app.common.util.SchemeUtils;
import lib.core.util.StringUtils;

/**
 * h5页面
 */

public class WebviewActivity extends BaseActivity {
    public boolean goToMain = false;
    public String title = "";
    public String url = null;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    if (uri.toString().contains(this.getResources().getString(R.string.app_name_pinyin) + "://webview/?url=")) {
                        url = "" + uri.toString().replace(this.getResources().getString(R.string.app_name_pinyin) + "://webview/?url=", "");
                        // any app or page can send this link: it opens only the app's own site, or routes an app link
                        if (!HostManager.isOwnLink(this, url)) {
                            url = null;
                        }
                    } else {
                        url = null;
                    }
                    // When the link opens the app fresh as the task root, goToMain is set and
                    // later passed on as isGoToMain.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                } else {
                    url = "" + getIntent().getStringExtra("url");
                    if (getIntent().hasExtra("title")) {
                        title = "" + getIntent().getStringExtra("title");
                    }

                }

            } catch (Exception ex) {
                // Any exception leaves an empty url, which skips the app-scheme routing and is
                // still passed on to the web screen.
                url = "";
                ex.printStackTrace();
            }
        } else {
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            url = "" + getIntent().getStringExtra("url");
            if (getIntent().hasExtra("title")) {
                title = "" + getIntent().getStringExtra("title");
            }
        }

        //应用内协议链接交给内部跳转处理
        if (!StringUtils.isEmpty(url) && url.contains(getString(R.string.app_name_pinyin) + "://")) {
            SchemeUtils.openUrl(mContext, url, false);
            WebviewActivity.this.finish();
            return;
        }
        getIntent().getBooleanExtra("type_find_password", false);
        getIntent().getBooleanExtra("webview_from_mianze_notice", false);
        getIntent().getStringExtra("CAMERA_USE_MODE");
        getIntent().getStringExtra("newFunctionName");

        openSystemWebview();
    }

    @Override
    public void initPresenter() {

    }


    public final void openSystemWebview() {
        // All incoming extras are copied first, then url, title and isGoToMain are written over
        // them, so the resolved values replace any raw extras with the same keys.
        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isGoToMain", goToMain);
        Intent intent = new Intent(mContext, SystemWebviewActivity.class);
        intent.putExtras(bundle);
        // The web screen starts in a new task and this activity finishes right away, so it is not
        // left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        WebviewActivity.this.finish();
    }
}
