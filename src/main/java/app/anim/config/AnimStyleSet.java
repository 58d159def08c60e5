/*
 * Groups the four state styles an animation reads: focus, in, out and pressed. The constructor
 * stores its arguments without null checks, so only sets made by AnimStyleBuilder.build are sure
 * to have all four filled.
 */
package app.anim.config;

/**
 * {@link AnimStyle}集合。
 */
public class AnimStyleSet {

    public AnimStyle inStyle;
    public AnimStyle outStyle;
    public AnimStyle pressedStyle;
    public AnimStyle focusStyle;


    public AnimStyleSet(AnimStyle inStyle, AnimStyle outStyle, AnimStyle pressedStyle, AnimStyle focusStyle) {
        this.inStyle = inStyle;
        this.outStyle = outStyle;
        this.pressedStyle = pressedStyle;
        this.focusStyle = focusStyle;
    }

    /**
     * @return 获焦状态样式
     */
    public AnimStyle getFocusStyle() {
        return focusStyle;
    }

    /**
     * @return 获焦入场状态样式
     */
    public AnimStyle getInStyle() {
        return inStyle;
    }

    /**
     * @return 点击效果样式
     */
    public AnimStyle getPressedStyle() {
        return pressedStyle;
    }

    /**
     * @return 失焦出场状态样式
     */
    public AnimStyle getOutStyle() {
        return outStyle;
    }
}
