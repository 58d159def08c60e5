/*
 * Keeps one field's entry as a greenDAO row: the form's cid, the field_id, its type and the value,
 * all but cid as text.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A field of a classified publish form, by the form's cid.
 */
@Entity
public class FieldsInfoEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Not unique, so a form with several fields has one row per field, all sharing this cid.
     */
    private long cid;
    private String field_id;
    private String type;
    /**
     * Held as a String whatever type says; turning it into another kind of value is left to
     * whoever reads the row.
     */
    private String value;

    public FieldsInfoEntity() {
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

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
