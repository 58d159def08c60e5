/*
 * Gives PlainScreenActivity the title string screen_pai_friend_meet and reads no extras of its
 * own.
 */
package com.dorvoria.forum.activity.Pai;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Meeting new friends. */
public class PaiFriendMeetActivity extends PlainScreenActivity {

    public PaiFriendMeetActivity() {
        super(R.string.screen_pai_friend_meet);
    }
}
