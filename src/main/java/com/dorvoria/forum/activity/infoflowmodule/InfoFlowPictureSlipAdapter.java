/*
 * Shows a picture-slip module as one plain row of type 202, bound by RowModuleAdapter to the
 * entity's title, its image when non-empty, and its link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPictureSlipEntity;

/** Module 202: a picture slip, as one plain row. */
public class InfoFlowPictureSlipAdapter extends PlainModuleAdapter<InfoFlowPictureSlipEntity> {

    public InfoFlowPictureSlipAdapter(Context context, InfoFlowPictureSlipEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 202);
    }
}
