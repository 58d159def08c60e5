/*
 * Opens the camera on resume and releases it on pause, shows its preview in a SurfaceView, and
 * tries to decode every preview frame with ZXing until one succeeds. The preview starts only once
 * the surface exists, so onResume must have opened the camera before surfaceCreated uses it. A
 * decoded frame returns RESULT_OK with the text and finishes the activity; frames without a code
 * are dropped.
 */
package com.valvoza.shop.webcore.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valvoza.shop.webcore.zxing.config.ZxingConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The scanner: the camera's preview frames are decoded until a code is read, which is returned as
 * the extra "codedContent".
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public static final int REQUEST_CODE_SCAN = 1004;

    public Camera camera;
    public final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        // With no config extra, the reader keeps its default hints and accepts every format it
        // knows. Only a config with enabled false narrows it to QR codes.
        if (config != null && !config.enabled) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            reader.setHints(hints);
        }
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the first back-facing camera; on a device without one, this returns null.
        camera = Camera.open();
        camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The frame callback is detached before stopping, so no frame reaches a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview bytes are in the default NV21 layout, whose first width×height bytes are the
        // luminance this source reads. The crop covers the whole frame, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            // decodeWithState keeps the hints set in onCreate, where decode would reset them. When
            // no code is found it throws NotFoundException rather than returning.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // no code in this frame: the next one is tried
        } finally {
            // Clears the reader's per-decode state so each frame starts fresh, whether or not it
            // decoded.
            reader.reset();
        }
    }
}
