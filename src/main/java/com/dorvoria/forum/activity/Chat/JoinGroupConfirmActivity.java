package com.dorvoria.forum.activity.Chat;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Asking to join a chat group, by the int extra gid. */
public class JoinGroupConfirmActivity extends PlainScreenActivity {

    public JoinGroupConfirmActivity() {
        super(R.string.screen_join_group);
    }

    @Override
    protected String describeExtras() {
        return "gid " + getIntent().getIntExtra("gid", 0);
    }
}
