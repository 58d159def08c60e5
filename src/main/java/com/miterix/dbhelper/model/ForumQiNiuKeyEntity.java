/*
 * Links an upload key to an item id in a greenDAO row, so the key got for an item can be looked up
 * by that id.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A Qiniu upload key saved for a publish item.
 */
@Entity
public class ForumQiNiuKeyEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Nullable and not unique: an item may have several keys, one row each.
     */
    private Long itemId;
    private String key;

    public ForumQiNiuKeyEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
