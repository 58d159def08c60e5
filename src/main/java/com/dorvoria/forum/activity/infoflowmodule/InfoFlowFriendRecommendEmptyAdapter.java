package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** Module 122, the blank row before the first friend recommendation. */
public class InfoFlowFriendRecommendEmptyAdapter extends PlainModuleAdapter<PlainModuleEntity> {

    public InfoFlowFriendRecommendEmptyAdapter(Context context) {
        super(new PlainModuleEntity(), 122);
    }
}
