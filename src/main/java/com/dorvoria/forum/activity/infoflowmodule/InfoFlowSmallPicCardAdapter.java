/*
 * Shows a small-picture-card module as one plain row of type 2042, with the entity's title, its
 * image when non-empty, and a link on tap.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSmallPicCardEntity;

/** Module 2042: small picture cards, as one plain row. */
public class InfoFlowSmallPicCardAdapter extends PlainModuleAdapter<InfoFlowSmallPicCardEntity> {

    public InfoFlowSmallPicCardAdapter(Context context, InfoFlowSmallPicCardEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(entity, 2042);
    }
}
