package com.dorvoria.forum.entity.infoflowmodule.base;

/**
 * What a module shown as one plain row carries: its title, its image (may be empty) and the link
 * (direct) that a tap opens.
 */
public class PlainModuleEntity {

    private String title;
    private String image;
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
