/*
 * Bridges a page's file input to the system pickers through a static listener. pickFile stores the
 * listener, then starts this activity with acceptType and capture as extras, which onCreate reads
 * to either show the bottom dialog or go straight to the album. Every path (a picker's result, a
 * cancel tap, a missing picker app) ends in answer, which gives the listener at most one call and
 * then finishes the activity.
 */
package com.valvoza.shop.webcore.core.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valvoza.shop.webcore.R;

import java.io.File;

import file.picker.MimeTypes;
import file.picker.PickerDialog;
import file.picker.PickerDialogBuilder;

/**
 * Invisible page between a file input and the picker: with capture it lets the user choose
 * capture (camera or video recorder) or album, else it opens the album at once; the picked file or
 * the cancel goes to the listener, which it holds until then.
 */
public class FileValueCallbackMiddleActivity extends Activity {

    public static final int REQUEST_CAPTURE = 4001;
    public static final int REQUEST_ALBUM = 4002;

    /**
     * Static so it outlives the hop from the caller into this activity; answer takes it and clears
     * it, so any later answer finds null.
     */
    public static FileResultListener fileResultListener;

    public String acceptType;
    public Uri captureUri;

    public interface FileResultListener {
        void onFileSelected(Uri result);

        void onActivityResult(Intent data, int requestCode, int resultCode);

        void onCancel();
    }

    /** With useAcceptType false the album offers every kind of file. */
    public static void pickFile(boolean useAcceptType, Activity activity, String acceptType, boolean capture,
                                FileResultListener listener) {
        pickFile(activity, useAcceptType ? acceptType : "*/*", capture, listener);
    }

    public static void pickFile(Activity activity, String acceptType, boolean capture, FileResultListener listener) {
        // Set before the activity starts, so the listener is in place by the time any answer is
        // given.
        fileResultListener = listener;
        Intent intent = new Intent(activity, FileValueCallbackMiddleActivity.class);
        intent.putExtra("acceptType", acceptType);
        intent.putExtra("capture", capture);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acceptType = getIntent().getStringExtra("acceptType");
        // A missing or empty type falls back to every kind of file, so setType and the video check
        // in openCapture never see null.
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        if (getIntent().getBooleanExtra("capture", false)) {
            showPicker();
        } else {
            openAlbum();
        }
    }

    public final void showPicker() {
        PickerDialogBuilder builder = new PickerDialogBuilder(this).setLayout(R.layout.web_file_picker)
                .setGravity(Gravity.BOTTOM)
                .setCaptureText(R.id.web_picker_capture, acceptType)
                .setAlbumText(R.id.web_picker_album, acceptType);
        final PickerDialog dialog = builder.build();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() == R.id.web_picker_capture) {
                    openCapture();
                } else if (v.getId() == R.id.web_picker_album) {
                    openAlbum();
                } else {
                    // Only the cancel view reaches here; it is reported as a cancelled album
                    // request so the listener's onCancel runs.
                    answer(null, REQUEST_ALBUM, RESULT_CANCELED);
                }
            }
        };
        builder.setClickListener(R.id.web_picker_capture, listener)
                .setClickListener(R.id.web_picker_album, listener)
                .setClickListener(R.id.web_picker_cancel, listener);
        dialog.show();
    }

    public final void openCapture() {
        Intent intent;
        if (acceptType.equals(MimeTypes.videoMime)) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            // The photo goes to the external cache when there is one, else the app cache; the
            // millisecond name keeps each capture apart.
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "capture_" + System.currentTimeMillis() + ".jpg");
            // The camera app writes through this content Uri under the ".webfileprovider"
            // authority, and answer falls back to it when the result carries no Uri.
            captureUri = FileProvider.getUriForFile(this, getPackageName() + ".webfileprovider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAPTURE);
    }

    public final void openAlbum() {
        start(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(acceptType), REQUEST_ALBUM);
    }

    public final void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no app for the intent, the request is answered as cancelled, so the listener
            // still hears back and the activity still closes.
            answer(null, requestCode, RESULT_CANCELED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        answer(data, requestCode, resultCode);
    }

    /** One answer per request: the captured file, the album's result, or a cancel. Then the page closes. */
    public final void answer(Intent data, int requestCode, int resultCode) {
        // Taken and cleared before any call, so each request is answered at most once even if
        // answer runs again.
        FileResultListener listener = fileResultListener;
        fileResultListener = null;
        if (listener != null) {
            if (resultCode != RESULT_OK) {
                listener.onCancel();
            } else if (requestCode == REQUEST_CAPTURE) {
                // A Uri in the capture app's result comes first; without one (as after writing to
                // EXTRA_OUTPUT) the prepared captureUri is passed, which is null for a video,
                // since only the photo path sets it.
                listener.onFileSelected(data != null && data.getData() != null ? data.getData() : captureUri);
            } else {
                // Album results are passed through raw, so the listener reads the picked Uri from
                // the intent itself.
                listener.onActivityResult(data, requestCode, resultCode);
            }
        }
        // Finishing on every path keeps the invisible activity from staying over the page.
        finish();
    }
}
