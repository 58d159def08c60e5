package com.qianfanyun.skinlibrary.bean.config;

/** One entry of a floating menu: its icon (mipmap entry name or iconUrl), tint and link. */
public class Entrance {

    private String icon;
    private String iconUrl;
    private String direct;
    private String tintColor;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getTintColor() {
        return tintColor;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }
}
