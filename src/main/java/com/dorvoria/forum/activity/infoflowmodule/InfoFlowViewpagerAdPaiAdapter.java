package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowViewPagerAdEntity;

import java.util.List;

/** Module 101 of types 2 and 3: paged post ads (itemSize wide), as one plain row. */
public class InfoFlowViewpagerAdPaiAdapter extends PlainModuleAdapter<InfoFlowViewPagerAdEntity> {

    public InfoFlowViewpagerAdPaiAdapter(Context context, InfoFlowViewPagerAdEntity entity, int itemSize, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        super(entity, 101);
    }
}
