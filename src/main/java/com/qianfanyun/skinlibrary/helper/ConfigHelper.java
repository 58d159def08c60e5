package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dorvoria.forum.R;

/**
 * The skin's settings.
 */
public class ConfigHelper {

    /** The skin's main colour. */
    public static int getColorMainInt(Context context) {
        return ContextCompat.getColor(context, R.color.skin_color_main);
    }
}
