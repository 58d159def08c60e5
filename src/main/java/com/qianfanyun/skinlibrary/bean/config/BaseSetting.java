/*
 * Holds the base part of the app's config; every field starts non-null, so a config without these
 * keys still gives empty strings and an empty guide list.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class BaseSetting {

    /** The main colour, #RRGGBB. */
    private String color_main = "";
    /** The logo under a start ad; empty for none. */
    private String app_start_ad_logo_bottom = "";
    /**
     * Starts as a new AppGuideImg, whose page array starts empty, so the guide pages read back as
     * an empty array unless null is set.
     */
    private AppGuideImg app_guide_img = new AppGuideImg();

    public String getColor_main() {
        return color_main;
    }

    public void setColor_main(String color_main) {
        this.color_main = color_main;
    }

    public String getApp_start_ad_logo_bottom() {
        return app_start_ad_logo_bottom;
    }

    public void setApp_start_ad_logo_bottom(String app_start_ad_logo_bottom) {
        this.app_start_ad_logo_bottom = app_start_ad_logo_bottom;
    }

    public AppGuideImg getApp_guide_img() {
        return app_guide_img;
    }

    public void setApp_guide_img(AppGuideImg app_guide_img) {
        this.app_guide_img = app_guide_img;
    }
}
