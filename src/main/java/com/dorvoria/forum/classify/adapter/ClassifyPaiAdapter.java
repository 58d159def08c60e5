/*
 * Shows one ClassifyItemEntity as info-flow module type 311 by way of PlainModuleAdapter; the
 * Context argument is taken but not used.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/** Module 311: a purchase post, as one plain row. */
public class ClassifyPaiAdapter extends PlainModuleAdapter<ClassifyItemEntity> {

    public ClassifyPaiAdapter(Context context, ClassifyItemEntity entity) {
        super(entity, 311);
    }
}
