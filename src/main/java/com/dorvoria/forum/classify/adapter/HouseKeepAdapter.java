/*
 * Shows one ClassifyItemEntity as info-flow module type 313 via PlainModuleAdapter; the Context
 * argument is accepted but not passed on.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/** Module 313: a housekeeping service, as one plain row. */
public class HouseKeepAdapter extends PlainModuleAdapter<ClassifyItemEntity> {

    public HouseKeepAdapter(Context context, ClassifyItemEntity entity) {
        super(entity, 313);
    }
}
