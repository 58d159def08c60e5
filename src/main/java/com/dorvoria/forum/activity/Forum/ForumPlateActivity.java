package com.dorvoria.forum.activity.Forum;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** A forum board, by the extras fid and FNAME (its name). */
public class ForumPlateActivity extends PlainScreenActivity {

    public ForumPlateActivity() {
        super(R.string.screen_forum_plate);
    }

    @Override
    protected String describeExtras() {
        return getIntent().getStringExtra("FNAME") + " (fid " + getIntent().getStringExtra("fid") + ")";
    }
}
