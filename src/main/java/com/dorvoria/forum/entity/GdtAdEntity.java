/*
 * Holds one ad slot's settings as plain fields with getters and setters that do no checks. Every
 * field but viewGroup is a simple value; viewGroup carries a live Android view once it is set.
 */
package com.dorvoria.forum.entity;

import android.view.ViewGroup;

/**
 * A GDT ad slot (module type 501): the GDT app (media) id and position id; timeout in seconds;
 * viewGroup the ad view once loaded.
 */
public class GdtAdEntity {

    /**
     * Both ids are held as strings, so no numeric range applies to them; each is null when never
     * set.
     */
    private String android_ad_id;
    private String android_media_id;
    private int ad_type;
    private int full_screen;
    /**
     * 0 when never set; no lower or upper bound is enforced.
     */
    private int timeout;
    /**
     * Holding a View keeps it, and through it its Context, reachable for as long as this entity
     * is.
     */
    private ViewGroup viewGroup;

    public String getAndroid_ad_id() {
        return android_ad_id;
    }

    public void setAndroid_ad_id(String android_ad_id) {
        this.android_ad_id = android_ad_id;
    }

    public String getAndroid_media_id() {
        return android_media_id;
    }

    public void setAndroid_media_id(String android_media_id) {
        this.android_media_id = android_media_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
