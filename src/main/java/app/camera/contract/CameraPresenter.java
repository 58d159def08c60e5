/*
 * Declares the calls that the camera screen's view makes on its presenter: setting up the
 * recorder, choosing speed, filter, camera, beauty and flash, zooming, focusing and exposure,
 * recording, undoing and merging sections, a countdown start, photo capture, and pause and resume.
 * Each call leaves the recorder, the stored settings and the view in agreement.
 */
package app.camera.contract;

import app.client.core.base.mvp.BasePresenter;

import com.dorvoria.forum.activity.publish.camera.CameraConfig;

public interface CameraPresenter extends BasePresenter {
    void init();

    void mergeSections();

    void setSpeed(CameraConfig.SPEED speed);

    void setFilter(String filter);

    void showFilterList();

    void switchFilter(int orientation);

    void switchCamera();

    void startCountdown();

    /**
     * factor is a pinch scale; the implementation squares it before snapping to a supported zoom
     * ratio.
     */
    void pinchZoom(float factor);

    void undoSection();

    void toggleBeauty();

    void updateMaxDuration();

    void selectFilter(int index);

    void toggleRecord();

    void setCaptureMode(CameraConfig.CAPTURE_MODE mode);

    void onPause();

    void onResume();

    void endSection();

    CameraConfig.CAPTURE_MODE getCaptureMode();

    void focusAt(int x, int y, int width, int height);

    void capturePhoto(int width, int height);

    void setExposure(int progress);

    /**
     * step is a relative step clamped to -1..1, not an absolute zoom ratio.
     */
    void zoomTo(float step);

    void toggleFlash();
}
