package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTextGridEntity;

/** Module 2106: a text grid, as one plain row. */
public class InfoFlowTextGridAdapter extends PlainModuleAdapter<InfoFlowTextGridEntity> {

    public InfoFlowTextGridAdapter(Context context, InfoFlowTextGridEntity entity) {
        super(entity, 2106);
    }
}
