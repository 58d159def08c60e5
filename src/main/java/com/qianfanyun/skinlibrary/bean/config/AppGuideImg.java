package com.qianfanyun.skinlibrary.bean.config;

public class AppGuideImg {

    /** The guide pages shown once after install, by mipmap entry name. */
    private String[] start_guide_normal = new String[0];

    public String[] getStart_guide_normal() {
        return start_guide_normal;
    }

    public void setStart_guide_normal(String[] start_guide_normal) {
        this.start_guide_normal = start_guide_normal;
    }
}
