package com.valvoza.shop.webcore.jssdk.image.imageselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * Shows an image, a local path or a link, in a view of the image screens.
 */
public class ImageLoader implements Serializable {
    public void displayImage(Context context, String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }
}
