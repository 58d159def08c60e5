package com.dorvoria.forum.entity.infoflowmodule.base;

/**
 * One module of a list: its type (e.g. 500 own ad, 501 GDT ad, 510 smart-cloud ad), its data as
 * parsed JSON (a fastjson JSONObject) and its line setting.
 */
public class ModuleItemEntity {

    private int type;
    private Object data;
    private int line;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }
}
