/*
 * Drives the camera screen by building a short-video recorder around the view's GL surface,
 * answering the view's buttons and gestures, and reacting to the recorder's state callbacks. init
 * must run first, because it creates the recorder that the recording, filter, zoom and flash
 * methods use, and the record button stays locked until the recorder reports onReady. Video is
 * recorded in sections, and section callbacks update the layout and the next-step button. A full
 * bar or a completed recording merges the sections and opens the video editor, while a captured
 * photo is cropped, saved and opened in the photo editor. Filter, facing and beauty live in
 * CameraSettings; zoom, flash, speed and mode live in fields here.
 */
package app.camera.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.dorvoria.forum.activity.publish.camera.CameraConfig;
import com.dorvoria.forum.activity.publish.edit.photo.PublishEditPhotoActivity;
import com.dorvoria.forum.activity.publish.edit.video.PublishEditVideoActivity;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import app.common.log.Logger;
import app.camera.contract.CameraPresenter;
import app.camera.contract.CameraView;
import app.camera.settings.CameraSettings;
import app.client.core.constants.AppConstants;
import app.client.core.util.ScreenUtils;
import app.client.core.util.BitmapUtils;
import app.client.core.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraPresenterImpl implements CameraPresenter, PLRecordStateListener {
    public Activity activity;
    public CameraView view;
    public CameraSettings settings;
    public boolean photoEnabled;
    public boolean videoEnabled;
    public boolean defaultPhoto;
    public boolean allowAlbum;
    /**
     * Zoom ratio last applied to the recorder; pinchZoom and zoomTo both start from it and store
     * the snapped value back.
     */
    public float zoomLevel = 1.0f;
    /**
     * Mirrors the torch state set on the recorder; only toggleFlash changes it, and resetState
     * reads it to turn a lit flash off.
     */
    public boolean flashOn = false;
    /**
     * Current speed; setSpeed updates it, and toggleRecord and the section callbacks scale
     * durations by its value.
     */
    public CameraConfig.SPEED speed = CameraConfig.SPEED.SPEED_STANDARD;
    public CameraConfig.CAPTURE_MODE captureMode = CameraConfig.CAPTURE_MODE.VIDEO;
    public PLShortVideoRecorder recorder;

    public PLVideoEncodeSetting encodeSetting;
    public PLRecordSetting recordSetting;
    public PLFaceBeautySetting faceBeauty;
    /**
     * Kept so onPause can cancel a running countdown before it starts recording.
     */
    public CountDownTimer countdownTimer;

    /**
     * Only stores its arguments; the recorder is not created until init.
     */
    public CameraPresenterImpl(Activity activity, final CameraView cameraView, CameraSettings cameraSettings,
                               boolean photoSwitch, boolean videoSwitch, boolean defaultPhoto, boolean albumSwitch) {
        this.activity = activity;
        this.view = cameraView;
        this.settings = cameraSettings;
        this.photoEnabled = photoSwitch;
        this.videoEnabled = videoSwitch;
        this.allowAlbum = albumSwitch;
        this.defaultPhoto = defaultPhoto;
    }

    /**
     * Creates the recorder before setupRecorder, which configures and prepares it with this object
     * as listener, then wires the view's gestures, flash icon and album cover.
     */
    @Override
    public void init() {
        recorder = new PLShortVideoRecorder();

        view.updateBeauty(settings.isBeautyOn());
        view.getSurface().setKeepScreenOn(true);
        setupRecorder(activity);
        view.detectFilterGesture();
        view.detectZoom();
        view.createFocusView();
        view.dispatchTouchEvent();
        view.hideRecordHint();
        setupFlash();
        view.showAlbumCover(settings.loadLastFrame(activity));
        view.initCaptureMode(photoEnabled, videoEnabled, defaultPhoto, allowAlbum);
        // With both modes enabled defaultPhoto decides; with only video it is VIDEO; every other
        // case, including neither switch on, falls to PHOTO.
        if (photoEnabled && videoEnabled) {
            if (defaultPhoto) {
                setCaptureMode(CameraConfig.CAPTURE_MODE.PHOTO);
            } else {
                setCaptureMode(CameraConfig.CAPTURE_MODE.VIDEO);
            }
        } else if (videoEnabled) {
            setCaptureMode(CameraConfig.CAPTURE_MODE.VIDEO);
        } else {
            setCaptureMode(CameraConfig.CAPTURE_MODE.PHOTO);
        }

        // Stays locked until the recorder calls onReady, which unlocks it.
        view.lockRecordButton(true);
    }

    /**
     * Joins the recorded sections into the output file set in setupRecorder; the progress dialog
     * is dismissed in each of the three outcomes, and on success the video editor starts with that
     * file path.
     */
    @Override
    public void mergeSections() {
        view.showProgress("合成中...");
        recorder.concatSections(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String filePath) {
                view.dismissProgress();
                Intent intent = new Intent(activity, PublishEditVideoActivity.class);
                intent.putExtra("video_origin_path", recordSetting.getVideoFilepath());
                activity.startActivityForResult(intent, 712);
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                view.dismissProgress();
                // The toast is posted through runOnUiThread, so the callback does not have to
                // arrive on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "合成失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                view.dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "合成取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    /**
     * The recorder speed is set first, then the length limit: with variable speed and constant
     * frame rate both on, as setupRecorder sets them, the limit stays at getMaxDuration; otherwise
     * it is scaled, e.g. 10000 ms at a speed value of 2.0 becomes 20000 ms.
     */
    @Override
    public void setSpeed(CameraConfig.SPEED speed) {
        view.switchSpeed(speed);

        recorder.setRecordSpeed(speed.getValue());
        if (recordSetting.IsRecordSpeedVariable() && encodeSetting.IsConstFrameRateEnabled()) {
            recordSetting.setMaxRecordDuration(settings.getMaxDuration());
        } else {
            recordSetting.setMaxRecordDuration((long) (settings.getMaxDuration() * speed.getValue()));
        }

        this.speed = speed;
    }

    /**
     * Maps a wanted ratio to the index of the nearest supported zoom, treating the list as
     * ascending; values below the first or above the last clamp to the ends. E.g. zooms [1.0, 1.5,
     * 2.0] and f = 1.6: the pair 1.5..2.0 matches, 0.1 < 0.4, so index 1 is returned, and an exact
     * midpoint goes to the higher index. The list must be non-null and non-empty, which pinchZoom
     * checks first.
     */
    public final int zoomIndexFor(float f) {
        List<Float> zooms = recorder.getZooms();
        float minZoomValue = zooms.get(0);
        float maxZoomValue = zooms.get(zooms.size() - 1);
        if (f < minZoomValue) {
            return 0;
        }
        if (f > maxZoomValue) {
            return zooms.size() - 1;
        }
        for (int i = 0; i < zooms.size(); ++i) {
            if (i < zooms.size() - 1) {
                float currentZoom = zooms.get(i);
                float nextZoom = zooms.get(i + 1);
                if (f >= currentZoom && f <= nextZoom) {
                    return (f - currentZoom < nextZoom - f) ? i : i + 1;
                }
            } else {
                return zooms.size() - 1;
            }
        }
        return 0;
    }


    /**
     * Must run after the recorder is constructed; every setting object is built first because
     * prepare takes them all at once, and the listener is registered before prepare so onReady and
     * the section callbacks reach this presenter.
     */
    public final void setupRecorder(final Activity activity) {
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(settings.getCameraFacing());
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);

        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        microphoneSetting.setNSEnabled(true);

        encodeSetting = new PLVideoEncodeSetting(this.activity);
        ScreenUtils.getWindowSize(activity);
        encodeSetting.setPreferredEncodingSize(576, 1024);
        encodeSetting.setEncodingBitrate(3409920);
        encodeSetting.setEncodingFps(25);
        encodeSetting.setHWCodecEnabled(true);
        encodeSetting.setConstFrameRateEnabled(true);

        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        faceBeauty = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);
        // Starts from the stored preference, so the recorder agrees with the beauty icon set in
        // init.
        faceBeauty.setEnable(settings.isBeautyOn());

        recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(settings.getMaxDuration());
        // setSpeed's first branch depends on this flag together with the constant frame rate set
        // above.
        recordSetting.setRecordSpeedVariable(true);
        recordSetting.setVideoCacheDir(this.activity.getCacheDir() + File.separator + "video_section" + File.separator);
        // The name carries the current time in milliseconds, so each setup writes a fresh file,
        // which mergeSections later hands to the editor.
        recordSetting.setVideoFilepath(AppConstants.VIDEO_DIR + "camera_" + System.currentTimeMillis() + "comp.mp4");
        recorder.setRecordStateListener(this);

        recorder.prepare(view.getSurface(), cameraSetting, microphoneSetting, encodeSetting, audioEncodeSetting, faceBeauty, recordSetting);
    }

    /**
     * Reapplies the stored filter to the recorder, then passes the view that filter's position in
     * the built-in list so the picker opens on it.
     */
    public void setupFilters() {
        String currentFilter = settings.getFilter();
        setFilter(currentFilter);

        int i = 0;
        PLBuiltinFilter[] filters = recorder.getBuiltinFilterList();
        for (PLBuiltinFilter filter : filters) {
            if (filter.getName().equals(currentFilter)) {
                break;
            }
            ++i;
        }
        view.createFilterView(recorder.getBuiltinFilterList(), i);
    }


    /**
     * The front camera shows the flash as disabled and the back one as off, matching switchCamera.
     */
    public void setupFlash() {
        PLCameraSetting.CAMERA_FACING_ID cameraFacing = settings.getCameraFacing();
        if (cameraFacing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
            view.showFlash(CameraConfig.FLASH_STATE.DISABLE);
        } else {
            view.showFlash(CameraConfig.FLASH_STATE.OFF);
        }
    }

    /**
     * Resets the tracked zoom to 1.0 and turns a lit flash off through toggleFlash, so the field,
     * icon and torch agree.
     */
    public final void resetState() {
        zoomLevel = 1.0f;
        if (flashOn) {
            toggleFlash();
        }
    }

    @Override
    public void setFilter(String name) {
        // "0_none" is also getFilter's default; it maps to null to clear the filter, and the name
        // is stored either way.
        if ("0_none".equals(name)) {
            recorder.setBuiltinFilter(null);
        } else {
            recorder.setBuiltinFilter(name);
        }
        settings.saveFilter(name);
    }

    @Override
    public void showFilterList() {
        String currentFilterName = settings.getFilter();
        view.showFilterBottomSheet(recorder.getBuiltinFilterList(), currentFilterName);
    }

    /**
     * Steps through the built-in list with wraparound: a negative orientation moves to the next
     * filter, anything else to the previous one. E.g. with 5 filters at index 4, orientation -1
     * gives 0; at index 0, orientation 1 gives 4. If the stored name is absent, the index ends at
     * the list length, so the step lands on the first or the last filter.
     */
    @Override
    public void switchFilter(int orientation) {
        String currentFilterName = settings.getFilter();
        int currentFilterIndex = 0;
        PLBuiltinFilter[] filters = recorder.getBuiltinFilterList();
        for (PLBuiltinFilter filter : filters) {
            if (filter.getName().equals(currentFilterName)) {
                break;
            }
            currentFilterIndex++;
        }
        if (orientation < 0) {
            if (currentFilterIndex < filters.length - 1) {
                currentFilterIndex++;
            } else {
                currentFilterIndex = 0;
            }
        } else {
            if (currentFilterIndex > 0) {
                currentFilterIndex--;
            } else {
                currentFilterIndex = filters.length - 1;
            }
        }

        PLBuiltinFilter newFilter = filters[currentFilterIndex];
        view.showFilterDesc(newFilter.getName());
        view.switchCurrentFilter(orientation);
        setFilter(newFilter.getName());
    }

    /**
     * The stored facing is flipped before the recorder switches, so getCameraFacing already
     * reports the new side; the flash icon is OFF for the back camera and DISABLE for the front.
     */
    @Override
    public void switchCamera() {
        if (settings.getCameraFacing() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
            settings.setCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
            view.showFlash(CameraConfig.FLASH_STATE.OFF);
        } else {
            settings.setCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
            view.showFlash(CameraConfig.FLASH_STATE.DISABLE);
        }
        recorder.switchCamera();
    }

    @Override
    public void startCountdown() {
        view.setLayoutRecordState(CameraConfig.RecordState.STATE_CLOCK);

        // Runs 3050 ms with 1000 ms ticks: the first tick at about 3050 shows 3, then 2 and 1. The
        // last 50 ms are shorter than a tick, so only onFinish follows. Starting from 3000,
        // integer division could show 2 on the first tick.
        countdownTimer = new CountDownTimer(3050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debug("millisUntilFinished" + millisUntilFinished);
                view.showClockNum(Integer.toString((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                view.hideClockNum();
                view.setLayoutRecordState(CameraConfig.RecordState.STATE_RECORDING);
                view.startClockRecord();
                // Begins a section through toggleRecord while the bar is not full.
                toggleRecord();
            }
        };

        countdownTimer.start();
    }

    /**
     * The factor is applied twice, so from 1.0 a factor of 1.2 asks for 1.44. zoomIndexFor snaps
     * that to the nearest supported ratio, which is then set and stored.
     */
    @Override
    public void pinchZoom(float factor) {
        Logger.debug("factor---->" + factor);
        List<Float> zooms = recorder.getZooms();
        if (zooms == null || zooms.isEmpty()) {
            return;
        }
        float nextZoomLevel = zooms.get(zoomIndexFor(zoomLevel * factor * factor));
        recorder.setZoom(nextZoomLevel);
        zoomLevel = nextZoomLevel;
    }

    /**
     * Deletes only once something is recorded; the bar and layout change later, in
     * onSectionDecreased.
     */
    @Override
    public void undoSection() {
        float progress = view.getProgress();

        if (progress > 0) {
            recorder.deleteLastSection();
        }
    }

    @Override
    public void toggleBeauty() {
        // The stored setting decides the new state, so faceBeauty, prefs, the view and the recorder
        // always move together.
        if (settings.isBeautyOn()) {
            faceBeauty.setEnable(false);
            settings.setBeautyOn(false);
            view.updateBeauty(false);
        } else {
            faceBeauty.setEnable(true);
            settings.setBeautyOn(true);
            view.updateBeauty(true);
        }
        recorder.updateFaceBeautySetting(faceBeauty);
    }

    /**
     * Rereads the limit without the speed scaling that setSpeed may apply.
     */
    @Override
    public void updateMaxDuration() {
        recordSetting.setMaxRecordDuration(settings.getMaxDuration());
    }

    /**
     * which must be a valid index into the built-in list; the name is shown, then the filter is
     * applied and stored.
     */
    @Override
    public void selectFilter(int which) {
        PLBuiltinFilter[] filters = recorder.getBuiltinFilterList();
        view.showFilterDesc(filters[which].getName());
        setFilter(filters[which].getName());
    }

    /**
     * While the bar is not full, it starts a section and tells the view the time left, scaled by
     * speed: e.g. speed value 1.0, a 10000 ms limit and progress 0.25 give 7500 ms. A full bar
     * instead resets the button and merges the sections.
     */
    @Override
    public void toggleRecord() {
        float progress = view.getProgress();

        if (progress < 1) {
            recorder.beginSection();
            view.startSection((int) (speed.getValue() * settings.getMaxDuration() * (1 - view.getProgress())));
        } else {
            view.resetRecordButton();
            view.setLayoutRecordState(CameraConfig.RecordState.STATE_RECORD_STOP);
            mergeSections();
        }
    }

    @Override
    public void setCaptureMode(CameraConfig.CAPTURE_MODE mode) {
        captureMode = mode;
        view.showCaptureMode(captureMode);
    }

    @Override
    public void onDestroy() {
        recorder.destroy();
    }

    @Override
    public void onDurationTooShort() {
        Logger.debug("onDurationTooShort");
    }


    /**
     * Codes 4 and 5 both send the view to check permissions; other codes are ignored.
     */
    @Override
    public void onError(int code) {
        switch (code) {
            case 4:
                view.checkPermission();
                break;
            case 5:
                view.checkPermission();
                break;
            default:
        }
    }

    /**
     * Cancelling here keeps onFinish from calling toggleRecord while paused.
     */
    @Override
    public void onPause() {
        recorder.pause();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            view.hideClockNum();
        }
    }

    /**
     * Called by the recorder once prepared: the exposure gesture gets the camera's range, filters
     * are applied, zoom and flash are reset, and the hint shows once because hideCameraHint clears
     * its flag. The record button is unlocked last.
     */
    @Override
    public void onReady() {
        view.showParamsLayout(true);
        view.detectBrightnessGesture(recorder.getMinExposureCompensation(), recorder.getMaxExposureCompensation());
        setupFilters();
        resetState();
        if (settings.isCameraHintShown()) {
            view.showHintView();
            settings.hideCameraHint();
        }
        view.lockRecordButton(false);
    }

    /**
     * Merges all sections and opens the editor, as a full bar does in toggleRecord.
     */
    @Override
    public void onRecordCompleted() {
        view.resetRecordButton();
        mergeSections();
    }

    @Override
    public void onRecordStarted() {
        view.setLayoutRecordState(CameraConfig.RecordState.STATE_RECORDING);
    }


    @Override
    public void onRecordStopped() {

    }

    /**
     * The recorder is created only in init, so a resume before that does nothing.
     */
    @Override
    public void onResume() {
        if (recorder != null) {
            recorder.resume();
        }
    }

    /**
     * With no sections left, the layout returns to its pre-record state. The next step needs at
     * least speed value × 2000 ms in total, e.g. 2000 ms at speed 1.0 or 4000 ms at 2.0;
     * onSectionIncreased applies the same threshold.
     */
    @Override
    public void onSectionDecreased(long sectionDurationMs, long totalDurationMs, int currentSectionCount) {
        view.deleteLastSection();
        if (currentSectionCount < 1) {
            view.setLayoutRecordState(CameraConfig.RecordState.STATE_BEFORE_RECORD);
        } else {
            view.setLayoutRecordState(CameraConfig.RecordState.STATE_RECORD_STOP);
        }
        if (totalDurationMs < speed.getValue() * 2000) {
            view.setNextStepEnable(false);
        } else {
            view.setNextStepEnable(true);
        }
    }

    /**
     * A finished section leaves the layout in its stopped state, ready for another section or the
     * next step.
     */
    @Override
    public void onSectionIncreased(long sectionDurationMs, long totalDurationMs, int currentSectionCount) {
        Logger.debug("totalDuration--->" + totalDurationMs);
        view.setLayoutRecordState(CameraConfig.RecordState.STATE_RECORD_STOP);
        if (totalDurationMs < speed.getValue() * 2000) {
            view.setNextStepEnable(false);
        } else {
            view.setNextStepEnable(true);
        }
    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long totalDurationMs, int currentSectionCount) {

    }

    /**
     * Stops the recorder's section first, then lets the view end its own.
     */
    @Override
    public void endSection() {
        recorder.endSection();
        view.endSection();
    }

    @Override
    public CameraConfig.CAPTURE_MODE getCaptureMode() {
        return captureMode;
    }

    @Override
    public void focusAt(int x, int y, int touchAreaX, int touchAreaY) {
        // The recorder takes the block's size first, then its centre.
        recorder.manualFocus(touchAreaX, touchAreaY, x, y);
    }

    /**
     * width and height give the crop size; the frame arrives in the listener, and the progress
     * dialog is dismissed on both save paths.
     */
    @Override
    public void capturePhoto(final int width, final int height) {
        view.showProgress("处理中");
        recorder.captureFrame(new PLCaptureFrameListener() {

            @Override
            public void onFrameCaptured(PLVideoFrame capturedFrame) {

                try {
                    // The frame is cropped to width x height and saved at quality 100; the editor
                    // opens only after a successful save, a failed one shows a toast.
                    File photoFile = FileUtils.createFile(AppConstants.PHOTO_DIR + System.currentTimeMillis() + ".jpg");
                    BitmapUtils.saveBitmap(BitmapUtils.cropToSize(width, height, capturedFrame.toBitmap()), photoFile, 100);
                    view.dismissProgress();
                    Intent intent = new Intent(activity, PublishEditPhotoActivity.class);
                    intent.putExtra("edit_photo_path", photoFile.getPath());
                    activity.startActivityForResult(intent, 711);
                } catch (IOException e) {
                    e.printStackTrace();
                    view.dismissProgress();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * progress is passed straight through, so it must already lie in the range given to
     * detectBrightnessGesture in onReady.
     */
    @Override
    public void setExposure(int progress) {
        recorder.setExposureCompensation(progress);
    }

    /**
     * Moves a fraction of the way from the current index toward one end: a positive step toward
     * the last zoom, a negative one toward index 0. E.g. with 11 zooms at index 4, step 0.5 gives
     * 4 + (int)(6 × 0.5) = 7, and step -0.5 gives (int)(4 − 2) = 2. indexOf matches by equality,
     * so zoomLevel has to hold a value from this list.
     */
    @Override
    public void zoomTo(float nextZoomValue) {
        List<Float> zooms = recorder.getZooms();
        if (zooms == null || zooms.isEmpty()) {
            return;
        }
        if (nextZoomValue < -1) {
            nextZoomValue = -1;
        }

        if (nextZoomValue > 1) {
            nextZoomValue = 1;
        }

        float nextZoomLevel;
        int currentZoomIndex = zooms.indexOf(zoomLevel);

        if (nextZoomValue > 0) {
            nextZoomLevel = zooms.get(currentZoomIndex + (int) ((zooms.size() - 1 - currentZoomIndex) * nextZoomValue));
        } else {
            nextZoomLevel = zooms.get((int) (currentZoomIndex + currentZoomIndex * nextZoomValue));
        }
        recorder.setZoom(nextZoomLevel);
        zoomLevel = nextZoomLevel;
    }

    /**
     * Does nothing on the front camera, where switchCamera shows the flash as disabled; otherwise
     * the field, icon and torch flip together.
     */
    @Override
    public void toggleFlash() {
        if (settings.getCameraFacing() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
            return;
        }
        if (flashOn) {
            flashOn = false;
            view.showFlash(CameraConfig.FLASH_STATE.OFF);
            recorder.setFlashEnabled(false);
        } else {
            flashOn = true;
            view.showFlash(CameraConfig.FLASH_STATE.ON);
            recorder.setFlashEnabled(true);
        }
    }
}
