/*
 * Shows a ClassifyStatisticsEntity as module type 301 on RowModuleAdapter, which supplies the row
 * view through inflateRow; the Context argument is not used.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.activity.infoflowmodule.RowModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyStatisticsEntity;

/** Module 301: the statistics of the classified information, as one plain row. */
public class ClassifyStatisticsAdapter extends RowModuleAdapter<ClassifyStatisticsEntity, ClassifyStatisticsAdapter.ViewHolder> {

    public ClassifyStatisticsAdapter(Context context, ClassifyStatisticsEntity entity) {
        super(entity, 301);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets the same kind of row.
        return new ViewHolder(inflateRow(parent));
    }

    /**
     * Holds only the row view and caches no child views, so any binding has to find them on
     * itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
