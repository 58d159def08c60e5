/*
 * Shows a goods module as one plain row of type 215: PlainModuleAdapter binds the entity's title,
 * its image when present, and its tap link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowGoodsEntity;

/** Module 215: goods, as one plain row. */
public class InfoFlowGoodsAdapter extends PlainModuleAdapter<InfoFlowGoodsEntity> {

    public InfoFlowGoodsAdapter(Context context, InfoFlowGoodsEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 215);
    }
}
