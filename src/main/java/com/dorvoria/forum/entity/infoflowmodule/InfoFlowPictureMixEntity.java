package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

import java.util.List;

/** The data of the info-flow module of type 203 (picture mix). */
public class InfoFlowPictureMixEntity extends PlainModuleEntity {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean extends PlainModuleEntity {
    }
}
