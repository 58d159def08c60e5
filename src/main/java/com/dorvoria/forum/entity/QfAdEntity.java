/*
 * Holds one ad's data as plain fields with getters and setters that do no checks: ids and flags as
 * ints, times as text, and its media as a list of AttachEntity. A reader spots a video by an
 * attach type of 2, uses time_skip as the wait for the media, and uses adContentType to tell the
 * two ad kinds apart. Unset ints read 0, and unset text or lists read null.
 */
package com.dorvoria.forum.entity;

import java.util.List;

/**
 * An ad of the app's own (module type 500), or a smart-cloud ad made into one.
 */
public class QfAdEntity {

    private int ad_id;
    private int ad_type;
    /**
     * null when never set; the getter returns this same list, so changes made through it show
     * here.
     */
    private List<AttachEntity> attach;
    private String desc;
    private String direct;
    /**
     * Start and expiry stay as text; nothing here parses or compares them, so deciding whether the
     * ad is current is left to the caller.
     */
    private String expire_at;
    private String start_at;
    private int full_screen;
    private String name;
    private int show_ad;
    private int show_pass_type;
    private String source_icon;
    /**
     * An int with no unit stated in the class, separate from time_skip.
     */
    private int time;
    private int time_skip;
    private int adContentType;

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

    public List<AttachEntity> getAttach() {
        return attach;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setAttach(List<AttachEntity> attach) {
        this.attach = attach;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getShow_pass_type() {
        return show_pass_type;
    }

    public void setShow_pass_type(int show_pass_type) {
        this.show_pass_type = show_pass_type;
    }

    public String getSource_icon() {
        return source_icon;
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /** Milliseconds to wait for the ad's media before going on (0: no limit). */
    public int getTime_skip() {
        // Returns the raw int; a caller compares it with 0 for the no-limit case.
        return time_skip;
    }

    public void setTime_skip(int time_skip) {
        this.time_skip = time_skip;
    }

    /** 0 for the app's own ad, 1 for a smart-cloud ad. */
    public int getAdContentType() {
        return adContentType;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }

    /** An ad's picture or video: type 2 is a video. */
    public static class AttachEntity {

        /**
         * The media's address as text, null if never set.
         */
        private String url;
        private int type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        /**
         * Any int is accepted; only 2 has a meaning given in the class comment.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
