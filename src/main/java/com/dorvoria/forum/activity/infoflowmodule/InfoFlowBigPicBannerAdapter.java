package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowBigPicBannerEntity;

/** Module 2103: a big picture banner, as one plain row. */
public class InfoFlowBigPicBannerAdapter extends PlainModuleAdapter<InfoFlowBigPicBannerEntity> {

    public InfoFlowBigPicBannerAdapter(Context context, InfoFlowBigPicBannerEntity entity) {
        super(entity, 2103);
    }
}
