package com.dorvoria.forum.activity.publish.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvoria.forum.activity.publish.edit.photo.PublishEditPhotoActivity;
import com.dorvoria.forum.activity.publish.edit.video.PublishEditVideoActivity;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.camera.presenter.impl.CameraPresenterImpl;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * default_photo selects photo mode (button reads 拍照) instead of video mode.
     */
    private static ActivityController<CameraActivity> start(boolean defaultPhoto) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("default_photo", defaultPhoto);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup();
    }

    /**
     * The recorder is reached through the presenter, which the test casts to CameraPresenterImpl.
     */
    private static PLShortVideoRecorder recorder(CameraActivity activity) {
        return ((CameraPresenterImpl) activity.presenter).recorder;
    }

    /**
     * Advances the main looper's clock and runs the tasks that fall due, so timed recording
     * proceeds without real waiting.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void recordsSectionsUndoesCountsDownAndJoinsThemAtTheEnd() throws Exception {
        CameraActivity activity = start(false).get();
        int max = ((CameraPresenterImpl) activity.presenter).settings.getMaxDuration();
        activity.recordButton.performClick();
        assertEquals("停止", activity.recordButton.getText().toString());
        pass(1000);
        activity.recordButton.performClick();
        // Progress is recorded milliseconds over the maximum; for example, 1000 ms against max
        // gives 1000/max.
        assertEquals(1000f / max, activity.getProgress(), 0.01);
        assertEquals(View.VISIBLE, activity.undoButton.getVisibility());
        assertFalse(activity.nextButton.isEnabled());

        activity.recordButton.performClick();
        pass(1500);
        activity.recordButton.performClick();
        assertEquals(2500f / max, activity.getProgress(), 0.01);
        // Next stays disabled at 1000 ms in total and becomes enabled at 2500 ms.
        assertTrue(activity.nextButton.isEnabled());
        activity.undoButton.performClick();
        // Undo drops only the last 1500 ms section, which brings progress back to 1000/max and
        // disables next again.
        assertEquals(1000f / max, activity.getProgress(), 0.01);
        assertFalse(activity.nextButton.isEnabled());

        activity.countdownButton.performClick();
        pass(100);
        // Shortly after the countdown starts, it shows 3; after 3 more seconds it hides and
        // recording has begun.
        assertEquals("3", activity.clockNumView.getText().toString());
        pass(3000);
        assertEquals(View.GONE, activity.clockNumView.getVisibility());
        assertEquals("停止", activity.recordButton.getText().toString());
        // Passing the full maximum is more than the time left, so recording stops at the limit and
        // hands off on its own.
        pass(max);

        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PublishEditVideoActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(712, editor.requestCode);
        File video = new File(editor.intent.getStringExtra("video_origin_path"));
        // Two lines: the first 1000 ms section and the countdown section; the undone section is
        // not in the joined file.
        assertEquals(2, Files.readAllLines(video.toPath()).size());
        assertEquals(1f, activity.getProgress(), 0.001);
    }

    @Test
    public void takesAPhotoAndOpensThePhotoEditorWithIt() throws Exception {
        CameraActivity activity = start(true).get();
        assertEquals("拍照", activity.recordButton.getText().toString());
        activity.recordButton.performClick();
        // 10 ms is enough for the capture and save to finish and start the editor.
        pass(10);

        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PublishEditPhotoActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(711, editor.requestCode);
        assertTrue(new File(editor.intent.getStringExtra("edit_photo_path")).length() > 0);

        // a photo that cannot be saved (its folder cannot be made) closes the progress and says so
        File folder = new File(editor.intent.getStringExtra("edit_photo_path")).getParentFile();
        // The folder is emptied first because File.delete only removes an empty directory.
        for (File photo : folder.listFiles()) {
            photo.delete();
        }
        try {
            // A plain file now takes the folder's path, so creating the folder fails on the next
            // save.
            assertTrue(folder.delete() && folder.createNewFile());
            activity.recordButton.performClick();
            pass(10);
            assertFalse(activity.progressDialog.isShowing());
            assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes that file so later runs can create the folder again.
            folder.delete();
        }
    }

    @Test
    public void settingsReachTheRecorderAndCameraAndBeautyPersist() {
        ActivityController<CameraActivity> controller = start(false);
        CameraActivity activity = controller.get();
        PLShortVideoRecorder recorder = recorder(activity);
        assertEquals(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT, recorder.facing);
        // The camera faces front by default, and the flash button starts disabled there.
        assertFalse(activity.flashButton.isEnabled());

        activity.switchCameraButton.performClick();
        assertEquals(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK, recorder.facing);
        activity.flashButton.performClick();
        assertTrue(recorder.flash);
        assertEquals("闪光灯开", activity.flashButton.getText().toString());

        assertTrue(recorder.beauty);
        activity.beautyButton.performClick();
        assertFalse(recorder.beauty);
        activity.speedButton.performClick();
        assertEquals(2.0, recorder.speed, 0);
        activity.presenter.pinchZoom(1.3f);
        // A pinch of 1.3 ends with the recorder's zoom at 1.5.
        assertEquals(1.5f, recorder.zoom, 0);
        activity.focusAt(100, 200);
        assertEquals(100, recorder.focusArea.centerX());
        assertEquals(200, recorder.focusArea.centerY());
        // Destroying the screen and building a new one shows that the back camera and beauty off
        // persist; flash and speed are not checked.
        controller.pause().stop().destroy();

        CameraActivity next = start(false).get();
        assertEquals(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK, recorder(next).facing);
        assertFalse(recorder(next).beauty);
        assertEquals("美颜关", next.beautyButton.getText().toString());
    }
}
