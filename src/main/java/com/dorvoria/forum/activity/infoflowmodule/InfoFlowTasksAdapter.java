/*
 * Shows a tasks module as one plain row of type 216, bound from the entity's title, image and
 * link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTasksEntity;

/** Module 216: tasks, as one plain row. */
public class InfoFlowTasksAdapter extends PlainModuleAdapter<InfoFlowTasksEntity> {

    public InfoFlowTasksAdapter(Context context, InfoFlowTasksEntity entity) {
        super(entity, 216);
    }
}
