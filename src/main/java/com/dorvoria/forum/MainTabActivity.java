package com.dorvoria.forum;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvoria.forum.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;

import app.floatbutton.FloatButtonHelper;

/**
 * The main screen that the splash and the other screens open. It reads the extras it is sent:
 * account_removed (the current account was removed), toggle_pai (open the local tab), should_login
 * (the login was cleared: sign in again) and restart (the accounts changed). Over it floats the
 * publish button (or menu) of the config's module.
 */
public class MainTabActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
        TextView title = findViewById(R.id.tv_title);
        setUniversalTitle(title);
        showState();
        FloatButtonHelper.addModuleEntrance(ConfigProvider.getInstance(this).getConfig().getModule(), (FrameLayout) findViewById(android.R.id.content));
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showState();
    }

    private void showState() {
        TextView state = findViewById(R.id.tv_state);
        int textId = 0;
        if (getIntent().getBooleanExtra("should_login", false)) {
            textId = R.string.main_should_login;
        } else if (getIntent().getBooleanExtra("account_removed", false)) {
            textId = R.string.main_account_removed;
        } else if (getIntent().getBooleanExtra("restart", false)) {
            textId = R.string.main_restart;
        } else if (getIntent().getBooleanExtra("toggle_pai", false)) {
            textId = R.string.main_toggle_pai;
        }
        state.setText(textId == 0 ? "" : getString(textId));
    }
}
