package app.client.core.util;

import com.dorvoria.forum.MyApplication;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** Creates the file, and its folders, unless it exists. */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        file.createNewFile();
        return file;
    }

    /** Where ad videos are cached (files older than a few days are deleted at start). */
    public static String getVideoCacheDir() {
        return new File(MyApplication.getInstance().getCacheDir(), "video").getPath();
    }
}
