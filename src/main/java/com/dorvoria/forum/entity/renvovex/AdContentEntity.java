/*
 * Holds one ad's fields as the ad service sends them, each with a plain getter and setter and no
 * checks or conversions, so whatever the reply carries is what readers of this object get.
 */
package com.dorvoria.forum.entity.renvovex;

import com.dorvoria.forum.entity.QfAdEntity;

import java.util.List;

/**
 * A smart-cloud ad as the ad service gives it (view): show_type 0 native (placement_type 1 or 2 in
 * the feed, img_show_type its layout), 1 an HTML template.
 */
public class AdContentEntity {

    private int ad_id;
    private int ad_type;
    /**
     * Attachments reuse QfAdEntity's attach type; the list is null, not empty, until setAttach
     * runs, so readers check for null before iterating.
     */
    private List<QfAdEntity.AttachEntity> attach;
    private String desc;
    private String link_url;
    private String title;
    private String show_tag;
    private String publisher_avatar;
    private int img_show_type;
    /**
     * The int fields start at 0, so a reply that leaves show_type out reads as 0, the native case,
     * and a missing placement_type reads as 0, which matches neither feed placement 1 nor 2.
     */
    private int show_type;
    private int placement_type;
    /**
     * Stays null unless set, and nothing here ties it to show_type, so a reader picks the case by
     * show_type before using it.
     */
    private String template;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this entity.
     */
    public List<QfAdEntity.AttachEntity> getAttach() {
        return attach;
    }

    public void setAttach(List<QfAdEntity.AttachEntity> attach) {
        this.attach = attach;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(String show_tag) {
        this.show_tag = show_tag;
    }

    public String getPublisher_avatar() {
        return publisher_avatar;
    }

    public void setPublisher_avatar(String publisher_avatar) {
        this.publisher_avatar = publisher_avatar;
    }

    public int getImg_show_type() {
        return img_show_type;
    }

    public void setImg_show_type(int img_show_type) {
        this.img_show_type = img_show_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getPlacement_type() {
        return placement_type;
    }

    public void setPlacement_type(int placement_type) {
        this.placement_type = placement_type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
