/*
 * Saves a thread's page and scrollY as a greenDAO row keyed by tid, so opening the thread again
 * can return to where it was.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Where a forum thread was left: page and scroll offset.
 */
@Entity
public class ForumViewStateEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique: one row per tid, so saving a later place for a stored thread must update or replace
     * its row; a plain insert with the same tid fails.
     */
    @Unique
    private int tid;
    private int scrollY;
    private int page;

    public ForumViewStateEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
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
