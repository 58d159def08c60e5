package com.dorvoria.forum.activity.My;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** A user's home page, by the extra uid. */
public class PersonHomeActivity extends PlainScreenActivity {

    public PersonHomeActivity() {
        super(R.string.screen_person_home);
    }

    @Override
    protected String describeExtras() {
        return "uid " + getIntent().getStringExtra("uid");
    }
}
