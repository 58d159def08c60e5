package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the fork of the getbase floating action button (com.getbase.floatingactionbutton) that
 * the app calls, which no registry serves: a round button of one colour (another while pressed) with
 * an icon in its middle or, with setIconFill(true), filling it; setCircleSize gives its size in pixels.
 */
public class FloatingActionButton extends ImageButton {

    private int colorNormal = 0xFF2196F3;
    private int colorPressed = 0xFF1565C0;
    private int circleSize;
    private boolean iconFill;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleSize = Math.round(56 * context.getResources().getDisplayMetrics().density);
        setIconFill(false);
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    public void setIconDrawable(Drawable icon) {
        setImageDrawable(icon);
    }

    public void setIconFill(boolean fill) {
        iconFill = fill;
        setScaleType(fill ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
        requestLayout();
    }

    public void setCircleSize(int size) {
        circleSize = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(resolveSize(circleSize, widthMeasureSpec), resolveSize(circleSize, heightMeasureSpec));
        int padding = iconFill ? 0 : size / 4;
        if (getPaddingLeft() != padding) {
            setPadding(padding, padding, padding, padding);
        }
        setMeasuredDimension(size, size);
    }

    /**
     * The background is only a flat oval per state, with no shadow, unlike the getbase button,
     * which draws a shadow under its circle.
     */
    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        background.addState(new int[0], circle(colorNormal));
        setBackground(background);
    }

    private static Drawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
