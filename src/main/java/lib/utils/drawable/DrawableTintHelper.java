/*
 * Recolours a drawable's visible pixels in one colour and passes null through unchanged.
 */
package lib.utils.drawable;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/** Tints a drawable: its shape in one colour. */
public class DrawableTintHelper {

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the filter doesn't recolour other drawables
        // loaded from the same resource; SRC_IN keeps the drawable's alpha and takes the colour.
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }
}
