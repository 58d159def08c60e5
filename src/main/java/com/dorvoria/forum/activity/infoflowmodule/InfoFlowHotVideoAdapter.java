/*
 * Shows a hot-video module as one plain row of type 219, with the entity's title, optional image
 * and tap link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowHotVideoEntity;

/** Module 219: hot videos, as one plain row. */
public class InfoFlowHotVideoAdapter extends PlainModuleAdapter<InfoFlowHotVideoEntity> {

    public InfoFlowHotVideoAdapter(Context context, InfoFlowHotVideoEntity entity) {
        super(entity, 219);
    }
}
