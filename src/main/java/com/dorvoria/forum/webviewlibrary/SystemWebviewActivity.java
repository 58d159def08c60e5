/*
 * Hosts one page in a ValvoZaWeb on the system WebView engine. The toolbar takes the intent's
 * title until the page reports its own through onReceiveTitle. Pause, resume, activity results and
 * destroy are forwarded to web, so web must be built in init before any of them arrive. Back is
 * first offered to web, then either returns to the main screen or finishes.
 */
package com.dorvoria.forum.webviewlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.valvoza.shop.webcore.core.ValvoZaWeb;

import app.webview.chrome.TitleListener;

/**
 * A web page in the web container on the system engine. Extras: url, title (until the page gives
 * its own), isGoToMain (leaving goes to the main screen).
 */
public class SystemWebviewActivity extends BaseActivity implements TitleListener {

    public Toolbar toolbar;
    public ValvoZaWeb web;
    public boolean goToMain;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        toolbar = findViewById(R.id.toolbar);
        // Read once and used twice: it shapes the toolbar through initToolbar and decides where
        // back leads.
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);
        initToolbar(toolbar, getIntent().getStringExtra("title"), goToMain);
        web = ValvoZaWeb.with(this)
                .setWebViewType(ValvoZaWeb.WebViewType.SYSTEM)
                .setWebParent((ViewGroup) findViewById(R.id.web_container))
                .useDefaultUI()
                .useDefaultTopIndicator(ConfigHelper.getColorMainInt(this))
                .setTitleListener(this)
                .buildWeb()
                .loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onReceiveTitle(String title) {
        setToolbarTitle(toolbar, title);
    }

    @Override
    public void onBackPressed() {
        // When handlerBack returns true the press ends here and the activity stays open.
        if (web.handlerBack()) {
            return;
        }
        if (goToMain) {
            backToMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        web.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        web.onResume();
    }

    /** Results of the page's actions that opened another screen (image selector, scanner). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        web.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web is torn down before super.onDestroy, while the activity is still intact.
        web.onDestroy();
        super.onDestroy();
    }
}
