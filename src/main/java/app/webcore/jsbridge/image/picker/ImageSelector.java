package app.webcore.jsbridge.image.picker;

import android.app.Activity;
import android.content.Intent;

import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageSelectorConfig;

/**
 * Opens the image selector; the picked paths come back to the Activity's onActivityResult, under
 * the config's request code, as the extra "select_result".
 */
public class ImageSelector {
    public static void start(Activity activity, ImageSelectorConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class).putExtra("config", config);
        activity.startActivityForResult(intent, config.requestCode);
    }
}
