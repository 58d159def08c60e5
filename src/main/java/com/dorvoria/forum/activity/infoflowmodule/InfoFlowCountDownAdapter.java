/*
 * Each bind schedules the remove Runnable on the row's view for when end_time arrives. When it
 * runs, it hands this adapter to onRemoveListener, which must not be null.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowCountDownEntity;

/** Module 2104: a count-down, as one plain row that asks the list to remove it when end_time has come. */
public class InfoFlowCountDownAdapter extends PlainModuleAdapter<InfoFlowCountDownEntity> {

    public interface OnRemoveListener {
        void onRemove(DelegateAdapter.Adapter adapter);
    }

    private final OnRemoveListener onRemoveListener;
    private final Runnable remove = new Runnable() {
        @Override
        public void run() {
            onRemoveListener.onRemove(InfoFlowCountDownAdapter.this);
        }
    };

    public InfoFlowCountDownAdapter(Context context, InfoFlowCountDownEntity entity, OnRemoveListener onRemoveListener) {
        super(entity, 2104);
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int offsetTotal, int position) {
        super.onBindViewHolder(holder, offsetTotal, position);
        // Dropping the earlier post first keeps only one pending removal per view when the row is
        // bound again.
        holder.itemView.removeCallbacks(remove);
        // end_time is in seconds: with end_time 30 s ahead the delay is 30000 ms, and a past
        // end_time gives 0, so the removal runs as soon as the view's message queue reaches it.
        holder.itemView.postDelayed(remove, Math.max(0, entity.getEnd_time() * 1000 - System.currentTimeMillis()));
    }
}
