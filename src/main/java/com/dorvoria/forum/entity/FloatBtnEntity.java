package com.dorvoria.forum.entity;

import java.util.List;

/**
 * The server's floating publish buttons (floatBtns): fold 0 one button (list[0]), 1 a menu of the
 * list on a button of colour bg.
 */
public class FloatBtnEntity {

    private int fold;
    private List<ListEntity> list;
    private String bg;

    public int getFold() {
        return fold;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public String getBg() {
        return bg;
    }

    /** One button: its icon URL and link, or a local one by direct_type; icon_color_type 0 none, 1 theme, 2 icon_color. */
    public static class ListEntity {

        private String icon;
        private String direct;
        private int direct_type;
        private int icon_color_type;
        private String icon_color;

        public String getIcon() {
            return icon;
        }

        public String getDirect() {
            return direct;
        }

        public int getDirect_type() {
            return direct_type;
        }

        public int getIcon_color_type() {
            return icon_color_type;
        }

        public String getIcon_color() {
            return icon_color;
        }
    }
}
