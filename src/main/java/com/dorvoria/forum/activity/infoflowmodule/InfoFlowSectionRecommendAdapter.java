/*
 * Shows a section-recommendation module as one plain row of type 214; the row's title, optional
 * picture and tap target all come from the entity.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSectionRecommendEntity;

/** Module 214: section recommendation, as one plain row. */
public class InfoFlowSectionRecommendAdapter extends PlainModuleAdapter<InfoFlowSectionRecommendEntity> {

    public InfoFlowSectionRecommendAdapter(Context context, InfoFlowSectionRecommendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 214);
    }
}
