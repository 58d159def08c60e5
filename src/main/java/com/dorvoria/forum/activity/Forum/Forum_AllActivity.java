/*
 * Gives PlainScreenActivity the title string screen_forum_all and adds nothing of its own.
 */
package com.dorvoria.forum.activity.Forum;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** All forum boards. */
public class Forum_AllActivity extends PlainScreenActivity {

    public Forum_AllActivity() {
        super(R.string.screen_forum_all);
    }
}
