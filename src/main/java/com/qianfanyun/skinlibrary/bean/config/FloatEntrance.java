/*
 * Holds one floating entrance as read from the config: a type, the single button's icon, iconUrl,
 * direct and bg_color, and for the menu form a list of Entrance items and aggregation_bg_color.
 * Every field starts null or 0, so any key the config leaves out reads back as null or 0, never as
 * an empty string or list.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.util.List;

/**
 * A page's floating publish entrance: type 3 one button (icon by mipmap entry name or iconUrl, tinted
 * with bg_color, opening direct), type 2 a menu of entrances on a button of aggregation_bg_color.
 */
public class FloatEntrance {

    /**
     * Picks the form as the class comment gives; any other value is kept as given, with no check
     * here.
     */
    private int type;
    private String icon;
    private String iconUrl;
    private String direct;
    private int bg_color_type;
    private String bg_color;
    /**
     * Starts null, not empty: a config of the single-button form without entrance_list leaves this
     * null, so check it before iterating.
     */
    private List<Entrance> entrance_list;
    /**
     * The menu button's colour as text from the config; it is not parsed or checked here.
     */
    private String aggregation_bg_color;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public void setBg_color_type(int bg_color_type) {
        this.bg_color_type = bg_color_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public List<Entrance> getEntrance_list() {
        return entrance_list;
    }

    public void setEntrance_list(List<Entrance> entrance_list) {
        this.entrance_list = entrance_list;
    }

    public String getAggregation_bg_color() {
        return aggregation_bg_color;
    }

    public void setAggregation_bg_color(String aggregation_bg_color) {
        this.aggregation_bg_color = aggregation_bg_color;
    }
}
