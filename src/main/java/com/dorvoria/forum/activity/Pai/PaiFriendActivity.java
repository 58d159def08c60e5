/*
 * Gives PlainScreenActivity the title string screen_pai_friend and reads no extras itself.
 */
package com.dorvoria.forum.activity.Pai;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Recommended friends. */
public class PaiFriendActivity extends PlainScreenActivity {

    public PaiFriendActivity() {
        super(R.string.screen_pai_friend);
    }
}
