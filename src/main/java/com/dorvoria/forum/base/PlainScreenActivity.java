package com.dorvoria.forum.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvoria.forum.R;

/**
 * A plain screen: its title and what its extras ask for. Opened with isGoToMain (from a link), its
 * back goes to the main screen.
 */
public abstract class PlainScreenActivity extends BaseActivity {

    private final int titleId;
    private boolean goToMain;

    protected PlainScreenActivity(int titleId) {
        this.titleId = titleId;
    }

    /** What the extras ask this screen to show. */
    protected String describeExtras() {
        return "";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plain_screen);
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);
        initToolbar((Toolbar) findViewById(R.id.toolbar), getString(titleId), goToMain);
        ((TextView) findViewById(R.id.tv_content)).setText(describeExtras());
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            backToMain();
        } else {
            finish();
        }
    }
}
