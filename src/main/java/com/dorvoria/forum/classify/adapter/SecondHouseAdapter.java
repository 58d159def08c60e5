/*
 * Shows one ClassifyItemEntity as info-flow module type 312 through PlainModuleAdapter; the
 * Context argument is taken and not passed on.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/** Module 312: a second-hand house, as one plain row. */
public class SecondHouseAdapter extends PlainModuleAdapter<ClassifyItemEntity> {

    public SecondHouseAdapter(Context context, ClassifyItemEntity entity) {
        super(entity, 312);
    }
}
