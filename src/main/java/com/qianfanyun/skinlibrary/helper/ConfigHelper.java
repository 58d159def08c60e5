package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;

import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * Colours of the config in use.
 */
public class ConfigHelper {

    /** The main colour as #RRGGBB. */
    public static String getColorMain(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getColor_main();
    }

    public static int getColorMainInt(Context context) {
        return Color.parseColor(getColorMain(context));
    }
}
