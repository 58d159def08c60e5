/*
 * Keeps one name and value pair as a greenDAO row, filed under the cid of the form it belongs to,
 * so a form's hidden values are all the rows with that cid.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A hidden value of a classified publish form, by the form's cid.
 */
@Entity
public class ClassifyHiddenDataEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Not marked unique, so any number of rows may share one cid, one per hidden value.
     */
    private long cid;
    private String name;
    private String value;

    public ClassifyHiddenDataEntity() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
