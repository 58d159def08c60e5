/*
 * Draws a button on a rounded GradientDrawable whose color, corner radius and alpha levels come
 * from XML attributes, with the theme's main color as the default color. While the button is
 * clickable, touches dim the background. setClickable switches the background between full and
 * disabled alpha. setBgColor changes the color and reapplies the drawable.
 */
package com.dorvoria.forum.wedgit.Button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.dorvoria.forum.R;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import app.renvovex.DisplayUtils;

public class VariableStateButton extends AppCompatButton {

    public int disabledAlpha;
    public int normalAlpha;
    public int pressedAlpha;
    public GradientDrawable background = new GradientDrawable();
    public int cornerRadius;
    public int bgColor;
    public boolean clickable;
    public int mainColor;

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariableStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mainColor = ConfigHelper.getColorMainInt(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VariableStateButton);
        // Styleable indices 1 and 0 supply the color and the corner radius, falling back to the
        // main color and 4dp.
        bgColor = attributes.getColor(1, mainColor);
        cornerRadius = attributes.getDimensionPixelSize(0, DisplayUtils.dp2px(context, 4));
        float disabledAlphaFloat = attributes.getFloat(3, 0.6f);
        float pressedAlphaFloat = attributes.getFloat(2, 0.6f);
        // Both alpha fractions are clamped to 0..1 before being scaled to 0..255, so the default
        // 0.6 becomes (int) (0.6 * 255) = 153 and an XML value of 1.5 becomes 255.
        if (disabledAlphaFloat < 0) disabledAlphaFloat = 0;
        if (disabledAlphaFloat > 1) disabledAlphaFloat = 1;
        if (pressedAlphaFloat < 0) pressedAlphaFloat = 0;
        if (pressedAlphaFloat > 1) pressedAlphaFloat = 1;
        disabledAlpha = (int) (disabledAlphaFloat * 255);
        pressedAlpha = (int) (pressedAlphaFloat * 255);
        // Fully opaque; used for clickable buttons at rest and after a touch ends.
        normalAlpha = 255;
        applyBackground();
    }

    public final void applyBackground() {
        background.setColor(bgColor);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // clickable is the flag stored by this class's setClickable; while it is false, touches
        // leave the alpha unchanged.
        if (clickable) {
            // Down and move dim the background to pressedAlpha; up, cancel and any other action
            // restore full alpha.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                background.setAlpha(pressedAlpha);
            } else {
                background.setAlpha(normalAlpha);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        // If setClickable runs from a superclass constructor, this class's field initializers have
        // not run yet, so background is still null and only the flag and the super call take
        // effect.
        if (background != null) {
            if (clickable) {
                background.setAlpha(normalAlpha);
            } else {
                background.setAlpha(disabledAlpha);
            }
        }
        super.setClickable(clickable);
    }

    public void setBgColor(int color) {
        bgColor = color;
        applyBackground();
    }
}
