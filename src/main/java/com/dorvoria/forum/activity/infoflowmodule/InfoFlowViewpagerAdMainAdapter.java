/*
 * Shows a paged-ad module as one plain row of type 101, the type also used by the post-ad variant:
 * the entity's title, its image when non-empty, and its link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowViewPagerAdEntity;

import java.util.List;

/** Module 101: paged ads, as one plain row. */
public class InfoFlowViewpagerAdMainAdapter extends PlainModuleAdapter<InfoFlowViewPagerAdEntity> {

    public InfoFlowViewpagerAdMainAdapter(Context context, InfoFlowViewPagerAdEntity entity, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        super(entity, 101);
    }
}
