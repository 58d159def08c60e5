/*
 * Shows a masters module as one plain row of type 211; tapping the row opens the entity's link,
 * and an empty image hides the picture.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowMasterEntity;

/** Module 211: masters, as one plain row. */
public class InfoFlowMasterAdapter extends PlainModuleAdapter<InfoFlowMasterEntity> {

    public InfoFlowMasterAdapter(Context context, InfoFlowMasterEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 211);
    }
}
