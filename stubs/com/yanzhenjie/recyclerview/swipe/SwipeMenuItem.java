package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for SwipeRecyclerView 1.0.x's SwipeMenuItem (see SwipeMenuRecyclerView): one button of
 * a swipe menu; a width or height of -1 fills the row.
 */
public class SwipeMenuItem {

    Drawable background;
    String text;
    int textColor;
    int textSize;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
