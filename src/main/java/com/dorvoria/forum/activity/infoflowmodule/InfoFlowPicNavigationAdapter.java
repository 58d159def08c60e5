/*
 * Shows a picture-navigation module as one plain row of type 2101, using the shared plain layout
 * for its title, optional image and tap link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPicNavigationEntity;

/** Module 2101: picture navigation, as one plain row. */
public class InfoFlowPicNavigationAdapter extends PlainModuleAdapter<InfoFlowPicNavigationEntity> {

    public InfoFlowPicNavigationAdapter(Context context, InfoFlowPicNavigationEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 2101);
    }
}
