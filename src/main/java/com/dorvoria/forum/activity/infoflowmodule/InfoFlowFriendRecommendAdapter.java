/*
 * Shows a friend-recommendation module as one plain row of type 122, the type its empty companion
 * also uses, with title, image and link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowFriendRecommendEntity;

/** Module 122: friend recommendation, as one plain row. */
public class InfoFlowFriendRecommendAdapter extends PlainModuleAdapter<InfoFlowFriendRecommendEntity> {

    public InfoFlowFriendRecommendAdapter(Context context, InfoFlowFriendRecommendEntity entity) {
        super(entity, 122);
    }
}
