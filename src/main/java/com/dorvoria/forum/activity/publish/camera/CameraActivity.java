/*
 * Runs the capture screen as the view half of a presenter pair. init looks up the views and
 * registers clicks; initPresenter builds CameraPresenterImpl from the intent extras and calls its
 * init; lifecycle events are forwarded to it. Clicks and gestures become presenter calls, and the
 * presenter answers through the CameraView methods that set buttons, filters and recording state.
 * Video progress is kept here: each finished section's end is stored as a share of the maximum
 * duration, and a tick redraws the sections bar from getProgress every 100 ms while a section
 * runs.
 */
package com.dorvoria.forum.activity.publish.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.util.ArrayList;
import java.util.List;

import app.camera.contract.CameraPresenter;
import app.camera.contract.CameraView;
import app.camera.presenter.impl.CameraPresenterImpl;
import app.camera.settings.impl.CameraSettingsImpl;

/**
 * The short-video and photo capture screen. Extras (booleans): "photo_switch" and "video_switch"
 * (the modes offered, both by default), "default_photo" (start in photo mode when both are
 * offered), "album_switch" (show the album cover, by default).
 */
public class CameraActivity extends BaseActivity implements CameraView, View.OnClickListener {
    public CameraPresenter presenter;
    public GLSurfaceView surface;
    public View focusView, paramsLayout, modeLayout;
    public Button switchCameraButton, flashButton, beautyButton, filterButton, speedButton, countdownButton;
    public Button undoButton, recordButton, nextButton, photoModeButton, videoModeButton;
    public TextView hintView, clockNumView, filterDescView;
    public SeekBar exposureBar, zoomBar;
    public ProgressBar sectionsBar;
    public ImageView albumCover;
    public ProgressDialog progressDialog;

    /** Where each recorded section ends, as a share of the maximum duration. */
    private final List<Float> sectionEnds = new ArrayList<>();
    /** Uptime at which the running section began, -1 while not recording. */
    private long sectionStart = -1;
    /**
     * Milliseconds the running section takes to fill the remaining share of the bar; at least 1.
     */
    private int sectionDuration;
    /**
     * True only when both photo and video are offered; gates the mode switch in every record
     * state.
     */
    private boolean modeSwitchable;
    /**
     * The current speed, set only by switchSpeed; the speed button steps to the next one from
     * here.
     */
    private CameraConfig.SPEED speed;
    /**
     * Local copy of the presenter's filter list and selection, used for the filter button's label.
     */
    private PLBuiltinFilter[] filters;
    private int filterIndex;
    /**
     * Product of the scale factors of the running pinch, reset to 1 when it begins.
     */
    private float pinchScale;
    private ScaleGestureDetector zoomDetector;
    private GestureDetector gestureDetector;

    /**
     * Draws the progress in thousandths and reschedules itself only while sectionStart marks a
     * running section, so one run() after a section ends draws the final value and stops.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            sectionsBar.setProgress((int) (getProgress() * 1000));
            if (sectionStart >= 0) {
                sectionsBar.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera);
        surface = findViewById(R.id.surface);
        focusView = findViewById(R.id.focus_view);
        paramsLayout = findViewById(R.id.ll_params);
        modeLayout = findViewById(R.id.ll_mode);
        hintView = findViewById(R.id.tv_hint);
        clockNumView = findViewById(R.id.tv_clock_num);
        filterDescView = findViewById(R.id.tv_filter_desc);
        exposureBar = findViewById(R.id.sb_exposure);
        zoomBar = findViewById(R.id.sb_zoom);
        sectionsBar = findViewById(R.id.pb_sections);
        albumCover = findViewById(R.id.iv_album);
        switchCameraButton = button(R.id.btn_switch_camera);
        flashButton = button(R.id.btn_flash);
        beautyButton = button(R.id.btn_beauty);
        filterButton = button(R.id.btn_filter);
        speedButton = button(R.id.btn_speed);
        countdownButton = button(R.id.btn_countdown);
        undoButton = button(R.id.btn_undo);
        recordButton = button(R.id.btn_record);
        nextButton = button(R.id.btn_next);
        photoModeButton = button(R.id.btn_mode_photo);
        videoModeButton = button(R.id.btn_mode_video);
        // Must follow the speedButton lookup, since switchSpeed writes its text; it also sets
        // speed before any click can step it.
        switchSpeed(CameraConfig.SPEED.SPEED_STANDARD);
        zoomBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's distance from its middle is the zoom step, -1..1.
                presenter.zoomTo((seekBar.getProgress() - 50) / 50f);
                // Snapping back to the middle makes each drag a relative zoom step: releasing at
                // 75 zooms by 0.5, then the bar returns to 50.
                seekBar.setProgress(50);
            }
        });
    }

    private Button button(int id) {
        Button button = findViewById(id);
        // Registers this activity; onClick tells the buttons apart by reference.
        button.setOnClickListener(this);
        return button;
    }

    @Override
    protected void initPresenter() {
        presenter = new CameraPresenterImpl(this, this, new CameraSettingsImpl(),
                getIntent().getBooleanExtra("photo_switch", true), getIntent().getBooleanExtra("video_switch", true),
                getIntent().getBooleanExtra("default_photo", false), getIntent().getBooleanExtra("album_switch", true));
        presenter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the activity's own onPause, the reverse of onResume, where
        // it resumes after.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onPreDestroyCleanup() {
        presenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // In video mode, the local sectionStart (set by startSection, cleared by endSection)
        // decides whether a tap ends the running section or toggles recording.
        if (v == recordButton) {
            if (presenter.getCaptureMode() == CameraConfig.CAPTURE_MODE.PHOTO) {
                presenter.capturePhoto(surface.getWidth(), surface.getHeight());
            } else if (sectionStart >= 0) {
                presenter.endSection();
            } else {
                presenter.toggleRecord();
            }
        } else if (v == undoButton) {
            presenter.undoSection();
        } else if (v == nextButton) {
            presenter.mergeSections();
        } else if (v == countdownButton) {
            presenter.startCountdown();
        } else if (v == switchCameraButton) {
            presenter.switchCamera();
        } else if (v == flashButton) {
            presenter.toggleFlash();
        } else if (v == beautyButton) {
            presenter.toggleBeauty();
        } else if (v == filterButton) {
            presenter.showFilterList();
        } else if (v == speedButton) {
            CameraConfig.SPEED[] speeds = CameraConfig.SPEED.values();
            // Cycles through the speeds in declared order and wraps: with three speeds, ordinal 2
            // goes to (2 + 1) % 3 = 0. The label changes only when the presenter calls
            // switchSpeed.
            presenter.setSpeed(speeds[(speed.ordinal() + 1) % speeds.length]);
        } else if (v == photoModeButton) {
            presenter.setCaptureMode(CameraConfig.CAPTURE_MODE.PHOTO);
        } else if (v == videoModeButton) {
            presenter.setCaptureMode(CameraConfig.CAPTURE_MODE.VIDEO);
        }
    }

    @Override
    public void checkPermission() {
        // Asks for camera and microphone together under request code 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
    }

    @Override
    public void createFilterView(PLBuiltinFilter[] filters, int selectedIndex) {
        this.filters = filters;
        filterIndex = selectedIndex;
        showCurrentFilter();
    }

    private void showCurrentFilter() {
        // An index past the array end, which includes any index on an empty array, shows the
        // generic filter label.
        filterButton.setText(filterIndex < filters.length ? filters[filterIndex].getName() : getString(R.string.camera_filter));
    }

    @Override
    public void createFocusView() {
        focusView.setVisibility(View.GONE);
    }

    @Override
    public void deleteLastSection() {
        // Undo with no sections changes nothing, but the redraw still runs.
        if (!sectionEnds.isEmpty()) {
            sectionEnds.remove(sectionEnds.size() - 1);
        }
        progressTick.run();
    }

    @Override
    public void detectBrightnessGesture(final int minExposureCompensation, int maxExposureCompensation) {
        // Maps the compensation range onto 0..max - min, with compensation 0 at -min: with -4..4
        // the bar spans 0..8, starts at 4, and progress 8 sets exposure 4.
        exposureBar.setMax(maxExposureCompensation - minExposureCompensation);
        exposureBar.setProgress(-minExposureCompensation);
        // Set after setProgress, so the initial position sends no exposure to the presenter.
        exposureBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setExposure(progress + minExposureCompensation);
            }
        });
    }

    @Override
    public void detectFilterGesture() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings switch filters; a vertical one returns false and
                // is left unhandled.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling sends -1, which switchCurrentFilter treats as a step forward.
                presenter.switchFilter(velocityX < 0 ? -1 : 1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                focusAt((int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    /** Shows the focus box around the point and focuses the camera there. */
    public void focusAt(int x, int y) {
        // The box's width serves as both sides, so it is treated as square and centered on the
        // tap.
        int size = focusView.getLayoutParams().width;
        focusView.setX(x - size / 2f);
        focusView.setY(y - size / 2f);
        showBriefly(focusView);
        presenter.focusAt(x, y, size, size);
    }

    private void showBriefly(final View view) {
        view.setVisibility(View.VISIBLE);
        view.postDelayed(() -> view.setVisibility(View.GONE), 1500);
    }

    @Override
    public void detectZoom() {
        zoomDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Each pinch starts from 1, so the ratio sent at its end covers that pinch only.
                pinchScale = 1;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply: 1.1 then 1.2 gives 1.32 for onScaleEnd to pass on.
                pinchScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                presenter.pinchZoom(pinchScale);
            }
        });
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void dispatchTouchEvent() {
        // Both detectors must exist before the first touch, so the presenter must already have
        // called detectZoom and detectFilterGesture. Returning true consumes each touch, so the
        // detectors receive the whole gesture.
        surface.setOnTouchListener((v, event) -> {
            hintView.setVisibility(View.GONE);
            zoomDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    @Override
    public void endSection() {
        if (sectionStart >= 0) {
            // Stores the progress at this moment as the section's end, which is why it is read
            // before sectionStart is cleared.
            sectionEnds.add(getProgress());
            sectionStart = -1;
        }
        progressTick.run();
        recordButton.setText(R.string.camera_record);
    }

    @Override
    public float getProgress() {
        // Starts from the last finished section's end and adds the running section's elapsed share
        // of what remains, capped at 1: with 0.4 done, a 6000 ms section and 3000 ms elapsed,
        // progress is 0.4 + 0.6 × 0.5 = 0.7.
        float progress = sectionEnds.isEmpty() ? 0 : sectionEnds.get(sectionEnds.size() - 1);
        if (sectionStart >= 0) {
            progress += (1 - progress) * Math.min(1f, (SystemClock.uptimeMillis() - sectionStart) / (float) sectionDuration);
        }
        return progress;
    }

    @Override
    public GLSurfaceView getSurface() {
        return surface;
    }

    @Override
    public void hideClockNum() {
        clockNumView.setVisibility(View.GONE);
    }

    @Override
    public void hideRecordHint() {
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void initCaptureMode(boolean photoSwitch, boolean videoSwitch, boolean defaultPhoto, boolean albumSwitch) {
        modeSwitchable = photoSwitch && videoSwitch;
        modeLayout.setVisibility(modeSwitchable ? View.VISIBLE : View.GONE);
        albumCover.setVisibility(albumSwitch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void lockRecordButton(boolean locked) {
        recordButton.setEnabled(!locked);
    }

    @Override
    public void resetRecordButton() {
        // Also ends any running section, so its progress is recorded before the button text
        // resets.
        endSection();
    }

    @Override
    public void setLayoutRecordState(CameraConfig.RecordState recordState) {
        // Settings are hidden during countdown and recording, and the record button is off only
        // during countdown. Undo and next show only once recording stops, and the mode switch
        // shows only in the before-record state when switchable.
        boolean busy = recordState == CameraConfig.RecordState.STATE_CLOCK || recordState == CameraConfig.RecordState.STATE_RECORDING;
        paramsLayout.setVisibility(busy ? View.INVISIBLE : View.VISIBLE);
        recordButton.setEnabled(recordState != CameraConfig.RecordState.STATE_CLOCK);
        int stopped = recordState == CameraConfig.RecordState.STATE_RECORD_STOP ? View.VISIBLE : View.INVISIBLE;
        undoButton.setVisibility(stopped);
        nextButton.setVisibility(stopped);
        modeLayout.setVisibility(modeSwitchable && recordState == CameraConfig.RecordState.STATE_BEFORE_RECORD ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNextStepEnable(boolean enable) {
        nextButton.setEnabled(enable);
    }

    @Override
    public void showAlbumCover(Bitmap bitmap) {
        albumCover.setImageBitmap(bitmap);
    }

    @Override
    public void showCaptureMode(CameraConfig.CAPTURE_MODE mode) {
        boolean photo = mode == CameraConfig.CAPTURE_MODE.PHOTO;
        // The current mode's button is disabled, so only the other one can be tapped.
        photoModeButton.setEnabled(!photo);
        videoModeButton.setEnabled(photo);
        recordButton.setText(photo ? R.string.camera_shoot : R.string.camera_record);
        int videoOnly = photo ? View.GONE : View.VISIBLE;
        // Speed, countdown and the sections bar apply only to video and are removed from the
        // layout in photo mode.
        speedButton.setVisibility(videoOnly);
        countdownButton.setVisibility(videoOnly);
        sectionsBar.setVisibility(videoOnly);
    }

    @Override
    public void showClockNum(String num) {
        clockNumView.setText(num);
        clockNumView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilterBottomSheet(PLBuiltinFilter[] filters, String currentFilter) {
        String[] names = new String[filters.length];
        // Stays -1 when no name matches, including for a null currentFilter, so no item is
        // preselected; with duplicate names the last match is checked.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = filters[i].getName();
            if (names[i].equals(currentFilter)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this).setTitle(R.string.camera_filter).setSingleChoiceItems(names, checked, (dialog, which) -> {
            dialog.dismiss();
            presenter.selectFilter(which);
            // Mirrors the choice locally, so the filter button's label updates at once.
            filterIndex = which;
            showCurrentFilter();
        }).show();
    }

    @Override
    public void showFilterDesc(String name) {
        filterDescView.setText(name);
        showBriefly(filterDescView);
    }

    @Override
    public void showFlash(CameraConfig.FLASH_STATE state) {
        flashButton.setEnabled(state != CameraConfig.FLASH_STATE.DISABLE);
        flashButton.setText(state == CameraConfig.FLASH_STATE.ON ? R.string.camera_flash_on : R.string.camera_flash_off);
    }

    @Override
    public void showHintView() {
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showParamsLayout(boolean shown) {
        paramsLayout.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showProgress(String content) {
        // Replaces the stored dialog, so dismissProgress closes the latest one.
        progressDialog = ProgressDialog.show(this, null, content);
    }

    @Override
    public void startClockRecord() {
        recordButton.setText(R.string.camera_stop);
    }

    @Override
    public void startSection(int duration) {
        sectionStart = SystemClock.uptimeMillis();
        // Clamped to 1 ms: with 0, an elapsed time of 0 would give 0 / 0, and getProgress would
        // return NaN.
        sectionDuration = Math.max(1, duration);
        recordButton.setText(R.string.camera_stop);
        // Starts the 100 ms redraw loop.
        progressTick.run();
    }

    @Override
    public void switchCurrentFilter(int orientation) {
        // As the presenter steps: a negative orientation forward, any other back, wrapping.
        if (orientation < 0) {
            // With five filters, forward from index 4 wraps to 0, and back from 0 wraps to 4.
            filterIndex = filterIndex < filters.length - 1 ? filterIndex + 1 : 0;
        } else {
            filterIndex = filterIndex > 0 ? filterIndex - 1 : filters.length - 1;
        }
        showCurrentFilter();
    }

    @Override
    public void switchSpeed(CameraConfig.SPEED speed) {
        this.speed = speed;
        speedButton.setText(speed.getValue() + "x");
    }

    @Override
    public void updateBeauty(boolean enabled) {
        beautyButton.setText(enabled ? R.string.camera_beauty_on : R.string.camera_beauty_off);
    }

    /**
     * Empty callbacks, so each anonymous listener above overrides only the one it needs.
     */
    private static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
