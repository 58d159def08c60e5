/*
 * Shows an article with three images as one plain row of type 113; beside its title, only the
 * entity's single image string is shown (hidden when empty), and a tap opens its link.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowListEntity;

import java.util.List;

/** Module 113: an article with three images, as one plain row. */
public class InfoFlowThreeImageAdapter extends PlainModuleAdapter<InfoFlowListEntity> {

    public InfoFlowThreeImageAdapter(Context context, InfoFlowListEntity entity, BaseQfDelegateAdapter delegateAdapter, List<QfModuleAdapter> adapters) {
        super(entity, 113);
    }
}
