/*
 * Holds one unsent post as a greenDAO row: only its content text and an autoincrement id.
 */
package com.miterix.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A forum post waiting to be published.
 */
@Entity
public class Forum_PublishEntity {

    @Id(autoincrement = true)
    private Long id;
    /**
     * The whole post is this one string; no other field of it is kept.
     */
    private String content;

    public Forum_PublishEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
