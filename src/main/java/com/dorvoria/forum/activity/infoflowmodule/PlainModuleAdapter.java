/*
 * Fixes RowModuleAdapter's holder type to BaseViewHolder, so a plain module subclass needs only a
 * constructor that gives its entity and row type.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/**
 * A module shown as one plain row in a BaseViewHolder (see RowModuleAdapter).
 */
public abstract class PlainModuleAdapter<T extends PlainModuleEntity> extends RowModuleAdapter<T, BaseViewHolder> {

    public PlainModuleAdapter(T entity, int viewType) {
        super(entity, viewType);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, because every plain module builds its row from the same
        // layout.
        return new BaseViewHolder(inflateRow(parent));
    }
}
