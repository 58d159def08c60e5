/*
 * Stores one signed-in account as a greenDAO row: its uid and username beside the row id.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An account that has signed in on this device, kept for the stored-accounts list.
 */
@Entity
public class UserLoginEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Not unique, so nothing in the table stops two rows holding one uid; keeping one row per
     * account is up to the code that saves them.
     */
    private int uid;
    private String username;

    public UserLoginEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
