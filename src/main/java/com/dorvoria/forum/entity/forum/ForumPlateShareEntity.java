/*
 * Carries a share's fields as plain values with getters and setters and no logic. The strings stay
 * null and direct stays 0 until set.
 */
package com.dorvoria.forum.entity.forum;

/** How a page is shared: title, link, text, image, and the share_directly flag (direct). */
public class ForumPlateShareEntity {

    private String title;
    private String url;
    private String desc;
    private String img;
    /**
     * direct is an int here, unlike the String direct of PlainModuleEntity, so a value read from
     * one cannot be stored in the other without conversion.
     */
    private int direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }
}
