package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowListEntity;

import java.util.List;

/** Module 109: an article with its picture on the left, as one plain row. */
public class LeftPictureAdapter extends PlainModuleAdapter<InfoFlowListEntity> {

    public LeftPictureAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        super(entity, 109);
    }
}
