/*
 * Shows an icon-entrance module as one plain row of type 201; PlainModuleAdapter inflates the
 * shared plain layout and binds the entity's title, image and link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowIconEntranceEntity;

/** Module 201: icon entrances, as one plain row. */
public class InfoFlowIconEntranceAdapter extends PlainModuleAdapter<InfoFlowIconEntranceEntity> {

    public InfoFlowIconEntranceAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 201);
    }
}
