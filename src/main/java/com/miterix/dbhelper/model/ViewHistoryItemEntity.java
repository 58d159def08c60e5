/*
 * Stores one history entry as a greenDAO row: the uid it belongs to and the item's title.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An item in the browsing history of a user.
 */
@Entity
public class ViewHistoryItemEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Not unique, so one user's history is every row holding that uid.
     */
    private int uid;
    private String title;

    public ViewHistoryItemEntity() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
