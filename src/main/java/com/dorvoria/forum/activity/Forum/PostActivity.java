/*
 * Shows the thread screen through PlainScreenActivity, describing it by the string extra tid.
 */
package com.dorvoria.forum.activity.Forum;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** A thread, by the extra tid. */
public class PostActivity extends PlainScreenActivity {

    public PostActivity() {
        super(R.string.screen_post);
    }

    @Override
    protected String describeExtras() {
        // A missing tid reads as "tid null".
        return "tid " + getIntent().getStringExtra("tid");
    }
}
