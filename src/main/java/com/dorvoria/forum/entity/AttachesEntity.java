package com.dorvoria.forum.entity;

/**
 * An image attached to a post, as AlbumLayout shows it.
 */
public class AttachesEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
