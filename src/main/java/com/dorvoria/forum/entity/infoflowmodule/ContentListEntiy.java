package com.dorvoria.forum.entity.infoflowmodule;

import com.dorvoria.forum.entity.infoflowmodule.base.PlainModuleEntity;

/** The data of the info-flow module of type 2201 (text list): style 1 grid, 2 list. */
public class ContentListEntiy extends PlainModuleEntity {

    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
