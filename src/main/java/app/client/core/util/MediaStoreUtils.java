/*
 * Both queries ask the content resolver for the id, file path and date-added columns, newest
 * first, and copy the first row into a fresh entry. With no rows or a null cursor, the entry keeps
 * path "" and zeros. ImageEntry only adds a getter for the id that every entry already holds.
 */
package app.client.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The newest video and image on the device; an entry with an empty path when there is none.
 */
public class MediaStoreUtils {

    public static class VideoEntry {
        String path = "";
        long dateAdded;
        long id;

        public String getPath() {
            return path;
        }

        public long getDateAdded() {
            return dateAdded;
        }
    }

    public static class ImageEntry extends VideoEntry {
        public long getId() {
            return id;
        }
    }

    public static VideoEntry queryLatestVideo(Context context) {
        return queryLatest(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new VideoEntry());
    }

    public static ImageEntry queryLatestImage(Context context) {
        return queryLatest(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ImageEntry());
    }

    private static <T extends VideoEntry> T queryLatest(Context context, Uri uri, T entry) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        // try-with-resources skips closing a null resource, so a null cursor falls through to
        // return the untouched entry.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                // Indexes 0, 1 and 2 follow the order of the columns array above.
                entry.id = cursor.getLong(0);
                entry.path = cursor.getString(1);
                entry.dateAdded = cursor.getLong(2);
            }
        }
        return entry;
    }
}
