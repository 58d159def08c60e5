/*
 * Records one read mark as a greenDAO row: a tag and a long time, with an autoincrement id.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A read mark: the tag of content seen, and when.
 */
@Entity
public class NewReadEntify {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Public as well as behind getters, so code may set tag and time directly; greenDAO maps both
     * to columns either way.
     */
    public String tag;
    public long time;

    public NewReadEntify() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
