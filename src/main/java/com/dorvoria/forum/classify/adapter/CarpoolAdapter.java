/*
 * Shows one ClassifyItemEntity as info-flow module type 315 through PlainModuleAdapter; the
 * Context argument is accepted but never passed on.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/** Module 315: a carpool, as one plain row. */
public class CarpoolAdapter extends PlainModuleAdapter<ClassifyItemEntity> {

    public CarpoolAdapter(Context context, ClassifyItemEntity entity) {
        super(entity, 315);
    }
}
