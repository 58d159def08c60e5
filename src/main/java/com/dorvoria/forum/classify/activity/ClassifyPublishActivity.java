/*
 * Shows the classified-publish screen by passing its string resource id to PlainScreenActivity; it
 * adds no code of its own.
 */
package com.dorvoria.forum.classify.activity;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** Publishing a piece of classified information. */
public class ClassifyPublishActivity extends PlainScreenActivity {

    public ClassifyPublishActivity() {
        super(R.string.screen_classify_publish);
    }
}
