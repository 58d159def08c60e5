/*
 * Shows the local post screen through PlainScreenActivity, describing it by the string extra id,
 * which prints as null when missing.
 */
package com.dorvoria.forum.activity.Pai;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** A local post, by the extra id. */
public class PaiDetailActivity extends PlainScreenActivity {

    public PaiDetailActivity() {
        super(R.string.screen_pai_detail);
    }

    @Override
    protected String describeExtras() {
        return "id " + getIntent().getStringExtra("id");
    }
}
