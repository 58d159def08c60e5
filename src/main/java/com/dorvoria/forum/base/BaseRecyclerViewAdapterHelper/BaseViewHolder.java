package com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a list row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
