/*
 * Passes only the entity and module number 204 to PlainModuleAdapter, which supplies everything
 * the row does.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowCardEntity;

/** Module 204: cards, as one plain row. */
public class InfoFlowCardAdapter extends PlainModuleAdapter<InfoFlowCardEntity> {

    public InfoFlowCardAdapter(Context context, InfoFlowCardEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 204);
    }
}
