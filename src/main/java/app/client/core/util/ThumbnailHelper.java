package app.client.core.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ThumbnailHelper {

    /** The small thumbnail of the MediaStore image with this id. */
    public static Bitmap getThumbnail(ContentResolver resolver, long id) {
        return MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }
}
