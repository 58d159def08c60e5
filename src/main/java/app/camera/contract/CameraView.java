/*
 * Declares what the camera screen must show or do for the presenter: permission checks, filter
 * list, picker and name, focus, zoom, brightness and filter gestures, a progress dialog, countdown
 * digits, the record button and layout states, the section bar, capture mode, and the flash and
 * beauty indicators. The presenter reads back only two things: the GL preview surface the recorder
 * draws into, and the recording progress.
 */
package app.camera.contract;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.dorvoria.forum.activity.publish.camera.CameraConfig;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

public interface CameraView {
    void checkPermission();

    void createFilterView(PLBuiltinFilter[] filters, int selectedIndex);

    void createFocusView();

    void deleteLastSection();

    void detectBrightnessGesture(int minExposureCompensation, int maxExposureCompensation);

    void detectFilterGesture();

    void detectZoom();

    void dismissProgress();

    void dispatchTouchEvent();

    void endSection();

    /**
     * Read by the presenter as a fraction of the maximum duration: above 0 allows undo, and below
     * 1 allows another section.
     */
    float getProgress();

    GLSurfaceView getSurface();

    void hideClockNum();

    void hideRecordHint();


    void initCaptureMode(boolean photoSwitch, boolean videoSwitch, boolean defaultPhoto, boolean albumSwitch);

    void lockRecordButton(boolean locked);

    void resetRecordButton();

    void setLayoutRecordState(CameraConfig.RecordState recordState);

    void setNextStepEnable(boolean enable);

    void showAlbumCover(Bitmap bitmap);

    /**
     * 设置录制模式view
     *
     * @param mode 录制模式
     */
    void showCaptureMode(CameraConfig.CAPTURE_MODE mode);

    void showClockNum(String num);

    void showFilterBottomSheet(PLBuiltinFilter[] filters, String currentFilter);

    void showFilterDesc(String name);

    void showFlash(CameraConfig.FLASH_STATE state);

    void showHintView();

    void showParamsLayout(boolean shown);

    void showProgress(String content);

    void startClockRecord();

    /**
     * duration is the time left in milliseconds, already multiplied by the speed value.
     */
    void startSection(int duration);

    /**
     * filter滑动
     */
    void switchCurrentFilter(int orientation);

    void switchSpeed(CameraConfig.SPEED speed);

    void updateBeauty(boolean enabled);
}
