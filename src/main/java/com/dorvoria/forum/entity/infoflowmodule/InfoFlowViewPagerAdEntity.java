package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

import java.util.List;

/** The data of the info-flow module of type 101 (paged ads; type 1, 4, 5 main, 2, 3 posts). */
public class InfoFlowViewPagerAdEntity extends PlainModuleEntity {

    private List<PlainModuleEntity> items;
    private int type;

    public List<PlainModuleEntity> getItems() {
        return items;
    }

    public void setItems(List<PlainModuleEntity> items) {
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
