/*
 * Implements a one-row module: one item, the view type given at construction, and each bind sends
 * getTitle, getImage and the entity's link to the static bindRow. Subclasses change content by
 * overriding those hooks or the bind itself, and they supply onCreateViewHolder, usually around
 * inflateRow.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import app.renvovex.DisplayUtils;

/**
 * A module shown as one plain row (item_info_flow_plain): the entity's title, its image when it has
 * one; a tap opens its link. viewType is the module's own row type; VH is the holder type its
 * callers name.
 */
public abstract class RowModuleAdapter<T extends PlainModuleEntity, VH extends RecyclerView.ViewHolder> extends QfModuleAdapter<T, VH> {

    protected final T entity;
    /**
     * Adapters that share a type, such as the two of type 115, may receive each other's recycled
     * holders, so their holders must come from the same layout.
     */
    private final int viewType;

    public RowModuleAdapter(T entity, int viewType) {
        this.entity = entity;
        this.viewType = viewType;
    }

    @Override
    public T getEntity() {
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
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int offsetTotal, int position) {
        // Goes through the overridable hooks, so a subclass changes the content without rewriting
        // the bind.
        bindRow(holder.itemView, getTitle(), getImage(), entity.getDirect());
    }

    protected CharSequence getTitle() {
        return entity.getTitle();
    }

    protected String getImage() {
        return entity.getImage();
    }

    public static View inflateRow(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; passing parent still
        // lets the layout root's size attributes apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_flow_plain, parent, false);
    }

    public static void bindRow(final View row, CharSequence title, String image, final String direct) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        SimpleDraweeView imageView = row.findViewById(R.id.sdv_image);
        // Set on every bind, so a recycled row is hidden when this entity has no image; null and
        // empty both count as none.
        imageView.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(image)) {
            imageView.setImageURI(image);
        }
        // Replaced on each bind, so a reused row opens the current link, not its previous
        // entity's.
        row.setOnClickListener(v -> DisplayUtils.openDirect(row.getContext(), direct, false));
    }
}
