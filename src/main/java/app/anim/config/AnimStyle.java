/*
 * Mutable description of one visual state of a view: a color, border width, corner radius, shadow
 * size and an enabled flag. Its fields are public and also reachable through getters and setters,
 * except enabled, which has only a getter.
 */
package app.anim.config;

import androidx.annotation.ColorInt;

/**
 * 动画样式。
 */
public class AnimStyle {
    public int color;
    public int borderWidth;
    public int cornerRadius;
    public int shadowSize;
    public boolean enabled = false;

    /**
     * Styles built with this constructor are always enabled; the builder's setters use it, while
     * the builder's default style uses the five-argument form with false.
     */
    public AnimStyle(int color, int borderWidth, int cornerRadius, int shadowSize) {
        this(true, color, borderWidth, cornerRadius, shadowSize);
    }

    public AnimStyle(boolean enabled, @ColorInt int color, int borderWidth, int cornerRadius, int shadowSize) {
        this.enabled = enabled;
        this.color = color;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.shadowSize = shadowSize;
    }

    public int getColor() {
        return color;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
