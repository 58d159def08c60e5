/*
 * Gives PlainScreenActivity the title string screen_home_hot and reads no extras itself.
 */
package com.dorvoria.forum.activity.Forum;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Today's hot threads. */
public class HomeHotActivity extends PlainScreenActivity {

    public HomeHotActivity() {
        super(R.string.screen_home_hot);
    }
}
