package lib.core.image.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads images into views through Fresco.
 */
public class ImageLoader {

    public static void load(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }
}
