/*
 * Keeps one draft image as a greenDAO row: the draft it belongs to, its local path, its url and an
 * int state.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An image of a draft: pid is the draft's id.
 */
@Entity
public class ImageEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Not unique, so a draft holds any number of images, each a row carrying the same pid.
     */
    private Long pid;
    private String path;
    private String url;
    /**
     * The int given; its values are set by callers and not checked here.
     */
    private int state;

    public ImageEntity() {
    }

    /**
     * Leaves id null, so inserting the new object lets the database assign its row id.
     */
    public ImageEntity(Long pid, String path, String url, int state) {
        this.pid = pid;
        this.path = path;
        this.url = url;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
