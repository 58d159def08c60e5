/*
 * Runs FrescoPhotoView against images on a local StandInServer and against an address that cannot
 * serve one. The first test loads an image, waits for the loading executor's threads to end,
 * long-presses to open the save menu and saves the image to the external pictures folder. It then
 * shows the same url again from memory. The second test checks that the loading circle exists only
 * while the view is attached to a window. The loading, circleAnim, executor and saver fields are
 * read directly to wait for and check each stage.
 */
package com.dorvoria.forum.wedgit.FrescoPhotoView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorvoria.forum.wedgit.WidgetScreen;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import app.MainLooper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FrescoPhotoViewTest {

    @Test
    public void loadsTheUrlsImageAndSavesItOnLongPress() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            String url = System.getProperty("app.server") + "images/3366cc-40.png";
            WidgetScreen screen = WidgetScreen.start();
            FrescoPhotoView view = screen.show(new FrescoPhotoView(screen, null, url), 320, 400);
            // loading clears once the image is shown, and by then the loading circle has been
            // dropped.
            MainLooper.idleUntil(() -> !view.loading);
            assertEquals(40, view.getDrawable().getIntrinsicWidth());
            assertNull(view.circleAnim);
            // the loading thread ends once idle
            ThreadPoolExecutor executor = (ThreadPoolExecutor) view.executor;
            MainLooper.idleUntil(() -> executor.getPoolSize() == 0);
            assertEquals(0, executor.getPoolSize());

            long now = SystemClock.uptimeMillis();
            // A down event held for the long-press timeout plus 100 ms, with no up event, triggers
            // the long press.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 200, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            // the cache file renamed in its folder, not moved away
            assertTrue(view.saver.file.getName().endsWith(".jpg") && view.saver.file.exists());
            assertTrue(view.saver.file.getPath().startsWith(screen.getCacheDir().getPath()));
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 of the menu saves the image; the toast appears only after the main looper has
            // run, so the test waits for it.
            menu.getListView().performItemClick(null, 0, 0);
            File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "3366cc-40.png");
            MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("图片已保存到" + saved.getPath(), ShadowToast.getTextOfLatestToast());
            // The saved bytes must equal what the server sends for the same url.
            assertArrayEquals(new URL(url).openStream().readAllBytes(), Files.readAllBytes(saved.toPath()));

            // shown again from the memory cache, while the disk cache has lost its file (renamed)
            FrescoPhotoView again = screen.show(new FrescoPhotoView(screen, null, url), 320, 400);
            MainLooper.idleUntil(() -> !again.loading);
            assertEquals(40, again.getDrawable().getIntrinsicWidth());
            // the shown image outlives the pipeline's cache
            Fresco.getImagePipeline().clearMemoryCaches();
            assertFalse(((BitmapDrawable) again.getDrawable()).getBitmap().isRecycled());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theLoadingCircleRunsWhileTheViewIsInAWindow() {
        WidgetScreen screen = WidgetScreen.start();
        // Nothing can load from this address, so after 100 ms the view is still in its loading
        // state with the circle present.
        FrescoPhotoView view = screen.show(new FrescoPhotoView(screen, null, "http://127.0.0.1:1/none.png"), 320, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(view.circleAnim);
        // Replacing the content detaches the view, which must drop circleAnim; attaching the view
        // again must start a new circle.
        screen.setContentView(new View(screen));
        assertNull(view.circleAnim);
        screen.show(view, 320, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(view.circleAnim);
    }
}
