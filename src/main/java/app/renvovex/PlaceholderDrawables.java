package app.renvovex;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Plain colours that stand in for an image while it loads.
 */
public class PlaceholderDrawables {

    public static Drawable[] drawables = {
            new ColorDrawable(0xFFE8E8E8), new ColorDrawable(0xFFF3E5D8), new ColorDrawable(0xFFDDE8F3),
            new ColorDrawable(0xFFE3F1E1), new ColorDrawable(0xFFF3DFE4), new ColorDrawable(0xFFE9E1F3),
            new ColorDrawable(0xFFF3F0D9)
    };
}
