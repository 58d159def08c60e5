/*
 * Keeps camera preferences in PrefsHelper under fixed keys, with defaults of no filter, front
 * camera, beauty on and the hint still to show. The maximum duration is held only in memory.
 * loadLastFrame picks a thumbnail for the newest video or image from the media store.
 */
package app.camera.settings.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

import lib.core.util.StringUtils;
import app.common.utils.prefs.PrefsHelper;
import app.renvovex.AppSettings;
import app.client.core.util.ThumbnailHelper;
import app.client.core.util.BitmapUtils;
import app.client.core.util.MediaStoreUtils;
import app.camera.settings.CameraSettings;

public class CameraSettingsImpl implements CameraSettings {
    /**
     * Override in milliseconds; at zero, the initial value, or below, getMaxDuration falls back.
     */
    public int maxDuration;

    @Override
    public void saveFilter(String name) {
        PrefsHelper.getInstance().putString("camera_filter", name);
    }

    @Override
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public String getFilter() {
        return PrefsHelper.getInstance().getString("camera_filter", "0_none");
    }

    @Override
    public void setCameraFacing(PLCameraSetting.CAMERA_FACING_ID cameraFacing) {
        // Stored as 0 for front and 1 for back; getCameraFacing reads 0, the default, as front and
        // any other value as back.
        PrefsHelper.getInstance().putInt("camera_facing", cameraFacing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT ? 0 : 1);
    }

    @Override
    public int getMaxDuration() {
        // A positive override wins, then the app setting in seconds times 1000 (e.g. 15 becomes
        // 15000 ms), and 10000 ms when that is not positive.
        if (maxDuration > 0) {
            return maxDuration;
        }
        int videoTimeMax = AppSettings.getInstance().getVideoTimeMax() * 1000;
        return videoTimeMax > 0 ? videoTimeMax : 10000;
    }

    @Override
    public boolean isCameraHintShown() {
        return PrefsHelper.getInstance().getBoolean("show_camera_hint", true);
    }

    @Override
    public PLCameraSetting.CAMERA_FACING_ID getCameraFacing() {
        return PrefsHelper.getInstance().getInt("camera_facing", 0) == 0
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    @Override
    public void hideCameraHint() {
        PrefsHelper.getInstance().putBoolean("show_camera_hint", false);
    }

    @Override
    public boolean isBeautyOn() {
        return PrefsHelper.getInstance().getBoolean("camera_open_beauty", true);
    }

    @Override
    public void setBeautyOn(boolean beautyOn) {
        PrefsHelper.getInstance().putBoolean("camera_open_beauty", beautyOn);
    }

    @Override
    public Bitmap loadLastFrame(Context context) {
        // Both entries are dereferenced below, so the queries have to return objects even when
        // nothing is found.
        MediaStoreUtils.VideoEntry videoModel = MediaStoreUtils.queryLatestVideo(context);
        MediaStoreUtils.ImageEntry imageModel = MediaStoreUtils.queryLatestImage(context);

        // null only when both paths are empty; when dateAdded ties, the image is used.
        if (StringUtils.isEmpty(videoModel.getPath()) && StringUtils.isEmpty(imageModel.getPath())) {
            return null;
        }
        // use whichever of the two entries is more recent as the album cover
        if (videoModel.getDateAdded() > imageModel.getDateAdded()) {
            return BitmapUtils.getVideoThumbnail(context, videoModel.getPath());
        } else {
            return ThumbnailHelper.getThumbnail(context.getContentResolver(), imageModel.getId());
        }
    }
}
