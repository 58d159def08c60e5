package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowRollNoticeEntity;

/** Module 206: a rolling notice, as one plain row. */
public class InfoFlowRollNoticeAdapter extends PlainModuleAdapter<InfoFlowRollNoticeEntity> {

    public InfoFlowRollNoticeAdapter(Context context, InfoFlowRollNoticeEntity entity) {
        super(entity, 206);
    }
}
