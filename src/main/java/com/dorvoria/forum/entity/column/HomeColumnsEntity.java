/*
 * Groups the home columns into three lists of ColumnEditEntity (topped, recommend and others),
 * each null until its setter is called. The getters hand back the stored list itself, so adding to
 * or removing from a returned list changes this entity.
 */
package com.dorvoria.forum.entity.column;

import com.miterix.dbhelper.model.ColumnEditEntity;

import java.util.List;

/**
 * The home columns (tabs): topped, recommended and the others.
 */
public class HomeColumnsEntity {

    private List<ColumnEditEntity> topped;
    private List<ColumnEditEntity> recommend;
    private List<ColumnEditEntity> others;

    public List<ColumnEditEntity> getTopped() {
        return topped;
    }

    public void setTopped(List<ColumnEditEntity> topped) {
        this.topped = topped;
    }

    public List<ColumnEditEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ColumnEditEntity> recommend) {
        this.recommend = recommend;
    }

    public List<ColumnEditEntity> getOthers() {
        return others;
    }

    public void setOthers(List<ColumnEditEntity> others) {
        this.others = others;
    }
}
