/*
 * Drives a page's file input through the web view's chrome client: the chooser first asks for the
 * camera permission through PermissionMiddleActivity, then starts FileValueCallbackMiddleActivity,
 * whose dialog offers capture, album or cancel, and what that activity gets back reaches the
 * page's value callback. A last test calls FileChooser directly with an album result that has no
 * data.
 */
package file.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.file.FileValueCallbackMiddleActivity;
import com.valvoza.shop.webcore.core.permission.PermissionMiddleActivity;
import com.valvoza.shop.webcore.core.permission.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.web.ValvoZaWebProvider;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each value the page receives, as Arrays.toString gives it, so a null array is recorded as
     * the text null.
     */
    final List<String> answers = new ArrayList<>();
    WebView webView;

    FileValueCallbackMiddleActivity middle;

    /** A page's <input type=file accept=...> as the engine reports it; returns the chooser's picker dialog. */
    Dialog fileInput(final String accept) {
        WebChromeClient engine = shadowOf(webView).getWebChromeClient();
        // onShowFileChooser must return true, claiming the request so that the chooser is the one
        // to answer the callback.
        assertTrue(engine.onShowFileChooser(webView, value -> answers.add(Arrays.toString(value)), new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                // One accept type, as given; an empty string makes the album ask for any type, as
                // the last step of the first test checks.
                return new String[]{accept};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        }));
        // the camera permission first, granted
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PermissionMiddleActivity permission = Robolectric.buildActivity(PermissionMiddleActivity.class, intent).setup().get();
        // Answers the permission page's request directly; only after this grant does the next
        // start become the file middle activity.
        permission.onRequestPermissionsResult(3001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileValueCallbackMiddleActivity.class.getName(), intent.getComponent().getClassName());
        middle = Robolectric.buildActivity(FileValueCallbackMiddleActivity.class, intent).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFileInputAsksPermissionOffersCaptureOrAlbumAndHandsBackThePickedUri() {
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ValvoZaWebProvider.getInstance().openWeb(host, "https://shop.example/", container, 0xFF00FF00);
        webView = (WebView) ((FrameLayout) container.getChildAt(0)).getChildAt(0);

        // album: the picked image goes back to the page
        Dialog picker = fileInput("image/*");
        // The capture label depends on the accept type: a video accept type gives a different one,
        // checked below.
        assertEquals("拍照", ((TextView) picker.findViewById(R.id.web_picker_capture)).getText().toString());
        assertEquals("相册", ((TextView) picker.findViewById(R.id.web_picker_album)).getText().toString());
        picker.findViewById(R.id.web_picker_album).performClick();
        Intent album = shadowOf(middle).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        assertEquals("image/*", album.getType());
        // Delivers the album's result to the middle activity as the system would; the picked
        // content URI goes to the page as a one-element array.
        shadowOf(middle).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        assertTrue(middle.isFinishing());

        // capture: the photo written where the camera was told goes back
        picker = fileInput("image/*");
        picker.findViewById(R.id.web_picker_capture).performClick();
        Intent camera = shadowOf(middle).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo URI is only in the outgoing intent: the camera's result below carries no data,
        // yet the page gets this URI, so the middle activity must keep it from when it starts the
        // camera.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);
        shadowOf(middle).receiveResult(camera, Activity.RESULT_OK, null);

        // video accept types name the choices for video; cancel in the picker hands back none
        picker = fileInput("video/*");
        assertEquals("录像", ((TextView) picker.findViewById(R.id.web_picker_capture)).getText().toString());
        // Cancel is taken in the dialog itself, before any picker starts, and still answers the
        // page, with null.
        picker.findViewById(R.id.web_picker_cancel).performClick();

        // a cancelled album hands back none
        fileInput("").findViewById(R.id.web_picker_album).performClick();
        Intent any = shadowOf(middle).getNextStartedActivityForResult().intent;
        assertEquals("*/*", any.getType());
        shadowOf(middle).receiveResult(any, Activity.RESULT_CANCELED, null);

        // Four answers, one per file input, in the order the inputs were made.
        assertEquals(Arrays.asList("[content://media/images/7]", "[" + photo + "]", "null", "null"), answers);
    }

    @Test
    public void aLegacyFileInputGetsNoneWhenThePickerHandsBackNoFile() {
        List<Uri> picked = new ArrayList<>();
        // FileChooser is built here without a web view: the PermissionRequest carries a callback
        // taking one Uri and the accept type.
        new FileChooser(new PermissionRequest(picked::add, "image/*"), host)
                .onActivityResult(new Intent(), FileValueCallbackMiddleActivity.REQUEST_ALBUM, Activity.RESULT_OK);
        // An OK album result without data still calls back once, with a null Uri, rather than
        // skipping the callback.
        assertEquals(Collections.singletonList(null), picked);
    }
}
