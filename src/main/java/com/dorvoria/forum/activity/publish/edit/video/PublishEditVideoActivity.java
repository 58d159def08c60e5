package com.dorvoria.forum.activity.publish.edit.video;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvoria.forum.base.BaseActivity;

/**
 * The video editor, reached from the capture screen (request 712): shows the recorded file it is
 * given in "video_origin_path".
 */
public class PublishEditVideoActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView path = new TextView(this);
        path.setText(getIntent().getStringExtra("video_origin_path"));
        setContentView(path);
    }
}
