/*
 * Shows a ClassifyItemEntity as module type 316 on RowModuleAdapter, keeping its own title and
 * subtitle so they can be replaced after binding. Each setter stores the new text and calls
 * notifyDataSetChanged, and getTitle then joins the two for the row.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.activity.infoflowmodule.RowModuleAdapter;
import com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;

/**
 * Module 316: an item with one image, as one plain row; its title (and subtitle, below it) can be
 * changed after it is shown.
 */
public class HomeOneImageAdapter extends RowModuleAdapter<ClassifyItemEntity, RecyclerView.ViewHolder> {

    private String title;
    private String subtitle;

    /**
     * tabIndex and index are ignored; this form only forwards to the two-argument constructor.
     */
    public HomeOneImageAdapter(Context context, ClassifyItemEntity entity, int tabIndex, int index) {
        this(context, entity);
    }

    public HomeOneImageAdapter(Context context, ClassifyItemEntity entity) {
        super(entity, 316);
        // subtitle starts null, so until setSubtitle is called only the entity's title shows.
        this.title = entity.getTitle();
    }

    public void setTitle(String title) {
        this.title = title;
        // Rebinds every row of this adapter so that getTitle is read again with the new text.
        notifyDataSetChanged();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence getTitle() {
        // With title "Sale" and subtitle "3 rooms" this gives "Sale\n3 rooms" on two lines; a null
        // subtitle gives the title alone.
        return subtitle == null ? title : title + "\n" + subtitle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateRow(parent));
    }
}
