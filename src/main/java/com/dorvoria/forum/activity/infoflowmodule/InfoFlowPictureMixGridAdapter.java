/*
 * Shows one grid item, wrapped in ModuleItemBaseData, as one plain row of type 210;
 * PlainModuleAdapter's bound means the wrapper must be a PlainModuleEntity.
 */
package com.dorvoria.forum.activity.infoflowmodule;

import android.content.Context;

import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemBaseData;

/** Module 210: a grid of mixed pictures, as one plain row. */
public class InfoFlowPictureMixGridAdapter extends PlainModuleAdapter<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>> {

    public InfoFlowPictureMixGridAdapter(Context context, ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean> entity) {
        super(entity, 210);
    }
}
