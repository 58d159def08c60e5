/*
 * Keeps one chosen photo as a greenDAO row: the form's cid, the field's typeId and the picture's
 * path, with an autoincrement id.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A photo chosen for an image field (typeId = the field's id) of a classified publish form.
 */
@Entity
public class ClassifyPhotoEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Neither cid nor typeId is unique, so one field may hold several photos, each a row of its
     * own with the same pair.
     */
    private long cid;
    private String typeId;
    private String path;

    public ClassifyPhotoEntity() {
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
