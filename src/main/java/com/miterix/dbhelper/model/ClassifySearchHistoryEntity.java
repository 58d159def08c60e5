/*
 * Records one search as a greenDAO row: the keyword, a timestamp, the uid that made it and the
 * categoryId it was made in, so a category's history can be listed per user and ordered by time.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A keyword searched in a classified category.
 */
@Entity
public class ClassifySearchHistoryEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Nothing in this table is unique, so the same keyword saved twice gives two rows unless the
     * saving code removes or updates the older one.
     */
    private String keyword;
    private long timestamp;
    private int uid;
    private int categoryId;

    public ClassifySearchHistoryEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
