/*
 * Shows a make-friends module as one plain row of type 218, bound through RowModuleAdapter to the
 * entity's title, its image if non-empty, and its link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowMakeFriendEntity;

/** Module 218: make friends, as one plain row. */
public class InfoFlowMakeFriendAdapter extends PlainModuleAdapter<InfoFlowMakeFriendEntity> {

    public InfoFlowMakeFriendAdapter(Context context, InfoFlowMakeFriendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 218);
    }
}
