package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSpecialEntity;

/** Module 115: the head of a special topic, as one plain row. */
public class InfoFlowSpecialTopAdapter extends PlainModuleAdapter<InfoFlowSpecialEntity> {

    public InfoFlowSpecialTopAdapter(Context context, InfoFlowSpecialEntity entity) {
        super(entity, 115);
    }
}
