package com.dorvoria.forum.activity.Pai;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** The hot local posts of the week or month, by the int extra type. */
public class Pai_WeekorMonthHotWithChooseActivity extends PlainScreenActivity {

    public Pai_WeekorMonthHotWithChooseActivity() {
        super(R.string.screen_pai_hot);
    }

    @Override
    protected String describeExtras() {
        return "type " + getIntent().getIntExtra("type", 0);
    }
}
