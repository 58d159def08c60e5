/*
 * Whichever constructor is used, only the entity and the module number 319 reach
 * PlainModuleAdapter, for 2041 entities as well, and all other behaviour comes from the base
 * class.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.AbovePictureEntiy;

/** Modules 319 and 2041: the picture above the text, as one plain row. */
public class AbovePictureAdapter extends PlainModuleAdapter<AbovePictureEntiy> {

    public AbovePictureAdapter(Context context, AbovePictureEntiy entity, RecyclerView.RecycledViewPool recycledViewPool, boolean showTop) {
        super(entity, 319);
    }

    public AbovePictureAdapter(Context context, AbovePictureEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 319);
    }
}
