/*
 * Shows an article with one image as one plain row of type 112: the entity's title, its image
 * (hidden when the string is empty), and a tap that opens its link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowListEntity;

import java.util.List;

/** Module 112: an article with one image, as one plain row. */
public class InfoFlowOneImageAdapter extends PlainModuleAdapter<InfoFlowListEntity> {

    public InfoFlowOneImageAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        super(entity, 112);
    }
}
