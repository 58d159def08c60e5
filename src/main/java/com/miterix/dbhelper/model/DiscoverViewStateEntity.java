/*
 * Saves a list's place as a greenDAO row keyed by its request url, so opening that url again can
 * restore its page and scrollY.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Where the discover list of a request url was left: page and scroll offset.
 */
@Entity
public class DiscoverViewStateEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique, so each url has at most one row; saving a newer place for a stored url must update
     * or replace that row, as a plain insert fails.
     */
    @Unique
    private String url;
    private int scrollY;
    private int page;

    public DiscoverViewStateEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
