package com.dorvoria.forum.activity.Pai;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** The local posts of a tag, by the extra tag_id. */
public class PaiTagActivity extends PlainScreenActivity {

    public PaiTagActivity() {
        super(R.string.screen_pai_tag);
    }

    @Override
    protected String describeExtras() {
        return "tag_id " + getIntent().getStringExtra("tag_id");
    }
}
