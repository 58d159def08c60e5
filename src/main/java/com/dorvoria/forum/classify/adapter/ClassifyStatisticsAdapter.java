package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyStatisticsEntity;

/** Module 301: the statistics of the classified information, as one plain row. */
public class ClassifyStatisticsAdapter extends QfModuleAdapter<ClassifyStatisticsEntity, ClassifyStatisticsAdapter.ViewHolder> {

    private final ClassifyStatisticsEntity entity;

    public ClassifyStatisticsAdapter(Context context, ClassifyStatisticsEntity entity) {
        this.entity = entity;
    }

    @Override
    public ClassifyStatisticsEntity getEntity() {
        return entity;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 301;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(PlainModuleAdapter.inflateRow(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int offsetTotal, int position) {
        PlainModuleAdapter.bindRow(holder.itemView, entity.getTitle(), entity.getImage(), entity.getDirect());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
