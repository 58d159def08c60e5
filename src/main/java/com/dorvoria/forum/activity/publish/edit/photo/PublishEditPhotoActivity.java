package com.dorvoria.forum.activity.publish.edit.photo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.forum.base.BaseActivity;

/**
 * The photo editor, reached from the capture screen (request 711): shows the photo it is given in
 * "edit_photo_path" and its path.
 */
public class PublishEditPhotoActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        String photoPath = getIntent().getStringExtra("edit_photo_path");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView path = new TextView(this);
        path.setText(photoPath);
        layout.addView(path);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        layout.addView(photo);
        setContentView(layout);
    }
}
