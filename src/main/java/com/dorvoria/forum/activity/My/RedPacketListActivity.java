package com.dorvoria.forum.activity.My;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.PlainScreenActivity;

/** The red packets to pick up. */
public class RedPacketListActivity extends PlainScreenActivity {

    public RedPacketListActivity() {
        super(R.string.screen_red_packet_list);
    }
}
