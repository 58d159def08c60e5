/*
 * Abstracts the camera's stored preferences (filter, facing, beauty and the one-time hint), the
 * maximum recording length in milliseconds, and loading a cover bitmap for the album button.
 */
package app.camera.settings;

import android.content.Context;
import android.graphics.Bitmap;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

public interface CameraSettings {

    void saveFilter(String name);

    int getMaxDuration();

    boolean isCameraHintShown();

    PLCameraSetting.CAMERA_FACING_ID getCameraFacing();

    void setCameraFacing(PLCameraSetting.CAMERA_FACING_ID cameraFacing);

    void hideCameraHint();

    void setMaxDuration(int maxDuration);

    String getFilter();

    boolean isBeautyOn();

    void setBeautyOn(boolean beautyOn);

    Bitmap loadLastFrame(Context context);

}
