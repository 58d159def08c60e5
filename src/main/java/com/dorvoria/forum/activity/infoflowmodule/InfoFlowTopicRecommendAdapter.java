/*
 * Shows a topic-recommendation module as one plain row of type 212; RowModuleAdapter fills the
 * title and optional picture and links the row to the entity's target.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTopicRecommendEntity;

/** Module 212: topic recommendation, as one plain row. */
public class InfoFlowTopicRecommendAdapter extends PlainModuleAdapter<InfoFlowTopicRecommendEntity> {

    public InfoFlowTopicRecommendAdapter(Context context, InfoFlowTopicRecommendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 212);
    }
}
