package com.dorvoria.forum.classify.entity;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** One classified-information item (modules 311-316): its id, and whether the user has opened it. */
public class ClassifyItemEntity extends PlainModuleEntity {

    private int info_id;
    private boolean clicked;

    public int getInfo_id() {
        return info_id;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
