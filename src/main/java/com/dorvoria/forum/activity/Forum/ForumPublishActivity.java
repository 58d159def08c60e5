/*
 * Passes only its title string to PlainScreenActivity and reads no extras of its own.
 */
package com.dorvoria.forum.activity.Forum;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Writing a new thread. */
public class ForumPublishActivity extends PlainScreenActivity {

    public ForumPublishActivity() {
        super(R.string.screen_forum_publish);
    }
}
