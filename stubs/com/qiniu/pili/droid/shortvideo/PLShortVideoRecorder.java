// Stand-in for the Qiniu PLDroidShortVideo SDK's recorder (the SDK is not served; camera and
// microphone are devices). It records no picture or sound: a section lasts from beginSection to
// endSection on the uptime clock, divided by the record speed, and ends by itself at the maximum
// duration. The listener hears what the SDK reports, on the main thread. concatSections writes the
// joined file (one line per section, its length in ms); captureFrame hands on a blank 720p frame.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PLShortVideoRecorder {
    private static final long TICK_MS = 100;

    public PLCameraSetting.CAMERA_FACING_ID facing;
    public boolean beauty;
    public boolean flash;
    public double speed = 1;
    public float zoom = 1;
    public String filter;
    public int exposure;
    public Rect focusArea;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private boolean prepared;
    private long sectionStart = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long length = sectionLength();
            if (total() + length >= recordSetting.maxRecordDuration) {
                endSection();
                listener.onRecordCompleted();
            } else {
                listener.onSectionRecording(length, total() + length, sections.size() + 1);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    /**
     * Only the camera facing, the beauty switch and the record setting are kept. The preview view
     * and the microphone, video and audio settings are ignored, so no camera picture is shown,
     * where the SDK would open the camera and preview on the GLSurfaceView.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone, PLVideoEncodeSetting video,
                        PLAudioEncodeSetting audio, PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        facing = camera.cameraId;
        beauty = faceBeauty.enabled;
        recordSetting = record;
        prepared = true;
    }

    /** Opens the camera again; onReady follows. */
    public void resume() {
        if (prepared) {
            handler.post(() -> listener.onReady());
        }
    }

    public void pause() {
        endSection();
    }

    public void destroy() {
        endSection();
        prepared = false;
    }

    public boolean beginSection() {
        if (!prepared || sectionStart >= 0 || total() >= recordSetting.maxRecordDuration) {
            return false;
        }
        sectionStart = SystemClock.uptimeMillis();
        listener.onRecordStarted();
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        long length = sectionLength();
        sectionStart = -1;
        handler.removeCallbacks(tick);
        sections.add(length);
        listener.onRecordStopped();
        listener.onSectionIncreased(length, total(), sections.size());
        return true;
    }

    public boolean deleteLastSection() {
        if (sectionStart >= 0 || sections.isEmpty()) {
            return false;
        }
        long length = sections.remove(sections.size() - 1);
        listener.onSectionDecreased(length, total(), sections.size());
        return true;
    }

    public void concatSections(final PLVideoSaveListener saveListener) {
        final String path = recordSetting.getVideoFilepath();
        try {
            if (sections.isEmpty()) {
                throw new IOException("no section recorded");
            }
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (FileWriter out = new FileWriter(file)) {
                for (long length : sections) {
                    out.write(length + "\n");
                }
            }
            handler.post(() -> {
                saveListener.onProgressUpdate(1f);
                saveListener.onSaveVideoSuccess(path);
            });
        } catch (IOException e) {
            handler.post(() -> saveListener.onSaveVideoFailed(-1));
        }
    }

    public void captureFrame(final PLCaptureFrameListener frameListener) {
        final Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        handler.post(() -> frameListener.onFrameCaptured(new PLVideoFrame(frame)));
    }

    public void setRecordSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * This is a fixed list here, whereas the SDK reports the zoom levels of the open camera.
     */
    public List<Float> getZooms() {
        return Arrays.asList(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f);
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * These three names are fixed here, whereas the SDK lists the filters it ships with.
     */
    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[]{new PLBuiltinFilter("1_warm"), new PLBuiltinFilter("2_cool"), new PLBuiltinFilter("3_mono")};
    }

    public void setBuiltinFilter(String name) {
        filter = name;
    }

    public void switchCamera() {
        facing = facing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        flash = false;
    }

    /**
     * The range from -4 to 4 is fixed here, whereas the SDK reads it from the camera.
     */
    public int getMinExposureCompensation() {
        return -4;
    }

    public int getMaxExposureCompensation() {
        return 4;
    }

    public void setExposureCompensation(int value) {
        exposure = value;
    }

    public void manualFocus(int focusBlockWidth, int focusBlockHeight, int focusBlockCenterX, int focusBlockCenterY) {
        focusArea = new Rect(focusBlockCenterX - focusBlockWidth / 2, focusBlockCenterY - focusBlockHeight / 2,
                focusBlockCenterX + focusBlockWidth / 2, focusBlockCenterY + focusBlockHeight / 2);
    }

    /** The front camera has no flash. */
    public boolean setFlashEnabled(boolean enabled) {
        if (facing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
            return false;
        }
        flash = enabled;
        return true;
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting faceBeauty) {
        beauty = faceBeauty.enabled;
    }

    private long sectionLength() {
        return Math.min((long) ((SystemClock.uptimeMillis() - sectionStart) / speed), recordSetting.maxRecordDuration - total());
    }

    private long total() {
        long total = 0;
        for (long length : sections) {
            total += length;
        }
        return total;
    }
}
