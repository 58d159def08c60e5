/*
 * Keeps a form's title as a greenDAO row keyed by its category id, with an autoincrement row id
 * beside it.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A classified publish form (分类找车): one per category id.
 */
@Entity
public class ClassifyPublishTableEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique, so only one row may hold a given cid: saving a form whose cid is already stored
     * needs an update or replace, as a plain insert fails on the constraint.
     */
    @Unique
    private long cid;
    private String title;

    public ClassifyPublishTableEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
