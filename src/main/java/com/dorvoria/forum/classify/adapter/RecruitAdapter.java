/*
 * Shows one ClassifyItemEntity as info-flow module type 314 through PlainModuleAdapter; its
 * Context argument goes unused.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/** Module 314: a job offer, as one plain row. */
public class RecruitAdapter extends PlainModuleAdapter<ClassifyItemEntity> {

    public RecruitAdapter(Context context, ClassifyItemEntity entity) {
        super(entity, 314);
    }
}
