package com.dorvoria.forum.entity.infoflowmodule.base;

/**
 * One module of a list: its type (e.g. 500 own ad, 501 GDT ad, 510 smart-cloud ad) and its data
 * as JSON text.
 */
public class ModuleItemEntity {

    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
