/*
 * A plain config bean holding one int flag, stored and returned unchanged by its setter and
 * getter.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class OtherSetting {

    /** Font enlargement: 0 none, 1 to 3 larger. */
    private int font_size_flag;

    public int getFont_size_flag() {
        return font_size_flag;
    }

    public void setFont_size_flag(int font_size_flag) {
        this.font_size_flag = font_size_flag;
    }
}
