package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

import java.util.List;

/** The data of the info-flow module of type 214 (section recommendation). */
public class InfoFlowSectionRecommendEntity extends PlainModuleEntity {

    private List<PlainModuleEntity> items;

    public List<PlainModuleEntity> getItems() {
        return items;
    }

    public void setItems(List<PlainModuleEntity> items) {
        this.items = items;
    }
}
