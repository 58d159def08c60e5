/*
 * Shows a text-entrance module as one plain row of type 205, with the entity's title, optional
 * image and tap link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTxtEntranceEntity;

/** Module 205: text entrances, as one plain row. */
public class InfoFlowTxtEntranceAdapter extends PlainModuleAdapter<InfoFlowTxtEntranceEntity> {

    public InfoFlowTxtEntranceAdapter(Context context, InfoFlowTxtEntranceEntity entity) {
        super(entity, 205);
    }
}
