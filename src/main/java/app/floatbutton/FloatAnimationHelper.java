/*
 * The button scales about its own centre for 200 ms and reports to the caller's listener; the
 * overlay fades over the caller's duration in milliseconds. Neither animation sets fillAfter, so
 * when one ends the view draws at its own scale and alpha again.
 */
package app.floatbutton;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** The floating button's animations: it grows in and shrinks out; its menu's overlay fades. */
public class FloatAnimationHelper {

    /**
     * Milliseconds, shared by the show and hide scale animations.
     */
    private static final long BUTTON_DURATION = 200;

    public static Animation showAnimation(Context context, Animation.AnimationListener listener) {
        return scale(0f, 1f, listener);
    }

    public static Animation hideAnimation(Context context, Animation.AnimationListener listener) {
        return scale(1f, 0f, listener);
    }

    public static Animation overlayShowAnimation(Context context, int duration) {
        return fade(0f, 1f, duration);
    }

    public static Animation overlayHideAnimation(Context context, int duration) {
        return fade(1f, 0f, duration);
    }

    private static Animation scale(float from, float to, Animation.AnimationListener listener) {
        // The same factor is used on both axes, so 0 to 1 grows the view from a point at its
        // middle to full size.
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(BUTTON_DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }

    private static Animation fade(float from, float to, int duration) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        return animation;
    }
}
