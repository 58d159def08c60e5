package app.client.core.constants;

import android.content.res.Resources;
import android.os.Environment;

import java.io.File;

public class AppConstants {
    private static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "dorvoria" + File.separator;

    /** Where recorded videos are joined, ending in a separator. */
    public static final String VIDEO_DIR = APP_DIR + "video" + File.separator;

    /** Where captured photos are saved, ending in a separator. */
    public static final String PHOTO_DIR = APP_DIR + "photo" + File.separator;

    /** The screen's width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** The screen's height in pixels. */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
