/*
 * Binds type 115, the same type as the topic's head, but replaces the entity's title with a fixed
 * string resource and shows no picture.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSpecialEntity;

/** Module 115, its foot: a row that opens the whole special topic. */
public class InfoFlowSpecialFootAdapter extends PlainModuleAdapter<InfoFlowSpecialEntity> {

    public InfoFlowSpecialFootAdapter(Context context, InfoFlowSpecialEntity entity) {
        super(entity, 115);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int offsetTotal, int position) {
        // Passing null as the image makes bindRow hide the picture, since TextUtils.isEmpty(null)
        // is true; only the link comes from the entity.
        bindRow(holder.itemView, holder.itemView.getContext().getString(R.string.info_flow_special_more), null, entity.getDirect());
    }
}
