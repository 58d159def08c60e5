package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvoria.forum.activity.infoflowmodule.PlainModuleAdapter;
import com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/**
 * Module 316: an item with one image, as one plain row; its title (and subtitle, below it) can be
 * changed after it is shown.
 */
public class HomeOneImageAdapter extends QfModuleAdapter<ClassifyItemEntity, RecyclerView.ViewHolder> {

    private final ClassifyItemEntity entity;
    private String title;
    private String subtitle;

    public HomeOneImageAdapter(Context context, ClassifyItemEntity entity, int tabIndex, int index) {
        this(context, entity);
    }

    public HomeOneImageAdapter(Context context, ClassifyItemEntity entity) {
        this.entity = entity;
        this.title = entity.getTitle();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyDataSetChanged();
    }

    @Override
    public ClassifyItemEntity getEntity() {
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
        return 316;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(PlainModuleAdapter.inflateRow(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int offsetTotal, int position) {
        PlainModuleAdapter.bindRow(holder.itemView, subtitle == null ? title : title + "\n" + subtitle, entity.getImage(), entity.getDirect());
    }
}
