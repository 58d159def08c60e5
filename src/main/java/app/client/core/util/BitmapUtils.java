/*
 * Bitmap helpers: a centre crop with scaling, JPEG saving, and a thumbnail from a frame of a
 * video.
 */
package app.client.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** The middle of the bitmap with the ratio width:height, scaled to width x height. */
    public static Bitmap cropToSize(int width, int height, Bitmap bitmap) {
        // Taking the larger ratio makes the target cover the bitmap on both axes. For example,
        // 1000x500 into 200x200 gives a scale of 0.4, so a 500x500 crop is taken from x 250, y 0
        // and then scaled to 200x200.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // min keeps the crop inside the bitmap when rounding would push it one pixel past an edge.
        int w = Math.min(bitmap.getWidth(), Math.round(width / scale));
        int h = Math.min(bitmap.getHeight(), Math.round(height / scale));
        Bitmap middle = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        return Bitmap.createScaledBitmap(middle, width, height, true);
    }

    /** Writes the bitmap as a JPEG of the given quality. */
    public static void saveBitmap(Bitmap bitmap, File file, int quality) throws IOException {
        // try-with-resources closes the stream whether compress succeeds, fails or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write " + file);
            }
        }
    }

    public static Bitmap getVideoThumbnail(Context context, String path) {
        // Returns null when no frame can be read from the video.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
