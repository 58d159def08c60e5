package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;
import java.util.List;

/** The data of the info-flow module of type 115 (special topic): its own modules. */
public class InfoFlowSpecialEntity extends PlainModuleEntity {

    private List<ModuleItemEntity> items;

    public List<ModuleItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ModuleItemEntity> items) {
        this.items = items;
    }
}
