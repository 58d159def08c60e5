package com.dorvoria.forum.base.module;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One module of an info-flow list (BaseQfDelegateAdapter): its entity, the LayoutHelper of its rows,
 * and its rows, bound with their position in the module (position) and in the whole list
 * (offsetTotal). line is the module's line setting from the server.
 */
public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private int line;

    public void setLine(int line) {
        this.line = line;
    }

    public abstract T getEntity();

    public abstract LayoutHelper createLayoutHelper();

    public abstract void onBindViewHolder(@NonNull VH holder, int offsetTotal, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        onBindViewHolder(holder, offsetTotal, position);
    }
}
