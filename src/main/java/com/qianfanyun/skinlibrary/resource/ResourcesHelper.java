package com.qianfanyun.skinlibrary.resource;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * Resources as the skin gives them: the skin package's, else the app's own.
 */
public class ResourcesHelper {

    /** Applies the skin package now on disk (or its absence). */
    public static void loadResource(Context context) {
        ConfigProvider.getInstance(context).reload();
    }

    /** A mipmap by entry name (or by its id as decimal text): the skin's mipmap/<name>.png, else the app's. */
    public static Drawable getMipmapDrawableByEntryName(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (TextUtils.isDigitsOnly(name)) {
            return ContextCompat.getDrawable(context, Integer.parseInt(name));
        }
        byte[] png = SkinApkManager.readEntry(context, "mipmap/" + name + ".png");
        if (png != null) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
