package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPictureMixEntity;

/** Module 203: mixed pictures, as one plain row (the module's title and first picture). */
public class InfoFlowPictureMixAdapter extends QfModuleAdapter<InfoFlowPictureMixEntity, InfoFlowPictureMixAdapter.PictureMixViewHolder> {

    private final InfoFlowPictureMixEntity entity;

    public InfoFlowPictureMixAdapter(Context context, InfoFlowPictureMixEntity entity) {
        this.entity = entity;
    }

    @Override
    public InfoFlowPictureMixEntity getEntity() {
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
        return 203;
    }

    @NonNull
    @Override
    public PictureMixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureMixViewHolder(PlainModuleAdapter.inflateRow(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull PictureMixViewHolder holder, int offsetTotal, int position) {
        PlainModuleAdapter.bindRow(holder.itemView, entity.getTitle(), entity.getItems().get(0).getImage(), entity.getDirect());
    }

    public static class PictureMixViewHolder extends RecyclerView.ViewHolder {

        public PictureMixViewHolder(View itemView) {
            super(itemView);
        }
    }
}
