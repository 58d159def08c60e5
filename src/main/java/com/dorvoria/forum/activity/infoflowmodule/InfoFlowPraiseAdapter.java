/*
 * Shows a praise module as one plain row of type 141 with the entity's title, image and link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPraiseEntity;

/** Module 141: praise, as one plain row. */
public class InfoFlowPraiseAdapter extends PlainModuleAdapter<InfoFlowPraiseEntity> {

    public InfoFlowPraiseAdapter(Context context, InfoFlowPraiseEntity entity) {
        super(entity, 141);
    }
}
