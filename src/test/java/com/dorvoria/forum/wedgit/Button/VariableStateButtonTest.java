/*
 * Builds a VariableStateButton from an attribute set with a pressed alpha of 0.4 and a 6 px corner
 * radius. It checks that the GradientDrawable background takes the skin's main colour and changes
 * alpha with touch state and clickable state.
 */
package com.dorvoria.forum.wedgit.Button;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorvoria.forum.R;
import com.dorvoria.forum.wedgit.WidgetScreen;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VariableStateButtonTest {

    @Test
    public void showsTheMainColourAndDimsWhenPressedAndWhenDisabled() {
        WidgetScreen screen = WidgetScreen.start();
        VariableStateButton button = screen.show(new VariableStateButton(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vsb_pressed_alpha, "0.4").addAttribute(R.attr.vsb_corner_radius, "6px").build()), 200, 60);
        GradientDrawable background = (GradientDrawable) button.getBackground();
        assertEquals(ConfigHelper.getColorMainInt(screen), background.getColor().getDefaultColor());
        assertEquals(6f, background.getCornerRadius(), 0f);

        // Alpha is a full 255 at rest. While pressed, 0.4 of 255 gives 102, and a button that is
        // not clickable drops to 153.
        button.setClickable(true);
        assertEquals(255, background.getAlpha());
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(102, background.getAlpha());
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(255, background.getAlpha());
        button.setClickable(false);
        assertEquals(153, background.getAlpha());
    }

    /**
     * A single-pointer event at (10, 10), inside the 200 x 60 button, with its down time and event
     * time both set to now.
     */
    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }
}
