/*
 * Shows a hot-posts module as one plain row of type 213, titled and pictured from the entity, and
 * opening its link on tap.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPaiHotEntity;

/** Module 213: hot posts, as one plain row. */
public class InfoFlowPaiHotAdapter extends PlainModuleAdapter<InfoFlowPaiHotEntity> {

    public InfoFlowPaiHotAdapter(Context context, InfoFlowPaiHotEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 213);
    }
}
