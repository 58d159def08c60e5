/*
 * Hands only the entity and module number 320 to PlainModuleAdapter; with no other members,
 * everything the row does comes from the base class.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowIconEntranceEntity;

/** Module 320: classified-information entrances, as one plain row. */
public class ClassifyInfoAdapter extends PlainModuleAdapter<InfoFlowIconEntranceEntity> {

    public ClassifyInfoAdapter(Context context, InfoFlowIconEntranceEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 320);
    }
}
