/*
 * Collects up to four AnimStyles for the in, out, pressed and focus states and turns them into an
 * AnimStyleSet. Only pressed and focus have chained setters; in and out can be set through their
 * public fields.
 */
package app.anim.config;

import androidx.annotation.ColorInt;

/**
 * 获焦样式生成器。
 */
public class AnimStyleBuilder {
    public AnimStyle inStyle;
    public AnimStyle outStyle;
    public AnimStyle pressedStyle;
    public AnimStyle focusStyle;


    /**
     * 未设置的样式使用一个未启用的默认样式。
     */
    public AnimStyleSet build() {
        // One disabled default instance fills every unset slot, so those slots share the same
        // object and a setter call on one changes them all; build also writes the default back
        // into the builder's fields.
        AnimStyle defaultStyle = new AnimStyle(false, 0xff666666, 0, 0, 0);
        if (inStyle == null) {
            inStyle = defaultStyle;
        }
        if (outStyle == null) {
            outStyle = defaultStyle;
        }
        if (pressedStyle == null) {
            pressedStyle = defaultStyle;
        }
        if (focusStyle == null) {
            focusStyle = defaultStyle;
        }
        return new AnimStyleSet(inStyle, outStyle, pressedStyle, focusStyle);
    }

    public AnimStyleBuilder setFocusStyle(@ColorInt int color, int borderWidth, int cornerRadius, int shadowSize) {
        focusStyle = new AnimStyle(color, borderWidth, cornerRadius, shadowSize);
        return this;
    }

    public AnimStyleBuilder setPressedStyle(@ColorInt int color, int borderWidth, int cornerRadius, int shadowSize) {
        pressedStyle = new AnimStyle(color, borderWidth, cornerRadius, shadowSize);
        return this;
    }
}
