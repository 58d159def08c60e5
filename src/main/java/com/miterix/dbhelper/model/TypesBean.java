/*
 * Stores one type as a greenDAO row with its fid, pid and name, all kept as text.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A thread type of a forum (fid), under its parent pid.
 */
@Entity
public class TypesBean {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Neither fid nor pid is unique, so a forum's types are the rows sharing its fid, and the same
     * type saved twice gives two rows.
     */
    private String fid;
    private String pid;
    private String name;

    public TypesBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
