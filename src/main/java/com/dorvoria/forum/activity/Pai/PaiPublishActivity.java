/*
 * Gives PlainScreenActivity the title string screen_pai_publish and reads no extras of its own.
 */
package com.dorvoria.forum.activity.Pai;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Writing a new local post. */
public class PaiPublishActivity extends PlainScreenActivity {

    public PaiPublishActivity() {
        super(R.string.screen_pai_publish);
    }
}
