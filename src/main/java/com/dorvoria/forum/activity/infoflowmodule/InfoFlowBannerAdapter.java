/*
 * Only the entity and module number 114 go on to PlainModuleAdapter, whatever delegate adapter and
 * adapter list are passed, and the base class supplies everything else.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowListEntity;

import java.util.List;

/** Module 114: an article as a banner, as one plain row. */
public class InfoFlowBannerAdapter extends PlainModuleAdapter<InfoFlowListEntity> {

    public InfoFlowBannerAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        super(entity, 114);
    }
}
