/*
 * Drives LayerIconsAvatar with an avatar url and badge urls from a local StandInServer. It waits
 * on the main looper until both the avatar image and the badge background are set. The badges
 * become one LayerDrawable on ivLayerIcons, with one layer per url in list order. The test then
 * checks what happens with a failed badge and with a cleared list.
 */
package com.dorvoria.forum.wedgit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.MainLooper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LayerIconsAvatarTest {

    @Test
    public void showsTheAvatarAndStacksTheDownloadedBadges() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            String images = System.getProperty("app.server") + "images/";
            WidgetScreen screen = WidgetScreen.start();
            LayerIconsAvatar avatar = screen.show(new LayerIconsAvatar(screen), 120, 120);
            avatar.setAvatarAndIcons(images + "ff8800-48.png", Arrays.asList(images + "00aa00-20.png", images + "aa0000-30.png"));
            // The avatar and the badges load separately, so the wait covers both.
            MainLooper.idleUntil(() -> avatar.ivLayerIcons.getBackground() != null && avatar.sdAvatar.getHierarchy().hasImage());

            assertTrue(avatar.sdAvatar.getHierarchy().hasImage());
            LayerDrawable badges = (LayerDrawable) avatar.ivLayerIcons.getBackground();
            assertEquals(2, badges.getNumberOfLayers());
            // Layers keep the list order: the 20 px badge comes first and the 30 px badge second.
            assertEquals(20, ((BitmapDrawable) badges.getDrawable(0)).getBitmap().getWidth());
            assertEquals(30, ((BitmapDrawable) badges.getDrawable(1)).getBitmap().getWidth());

            // an unreachable badge leaves its layer blank
            avatar.setIcons(Arrays.asList("http://127.0.0.1:1/none.png", images + "aa0000-30.png"));
            // Waits until a different LayerDrawable replaces the one checked above.
            MainLooper.idleUntil(() -> avatar.ivLayerIcons.getBackground() != badges);
            LayerDrawable blank = (LayerDrawable) avatar.ivLayerIcons.getBackground();
            // The failed layer is a BitmapDrawable with no bitmap. It keeps its place, so the
            // second badge stays at index 1.
            assertNull(((BitmapDrawable) blank.getDrawable(0)).getBitmap());
            assertEquals(30, ((BitmapDrawable) blank.getDrawable(1)).getBitmap().getWidth());

            // badges cleared while they load stay cleared
            avatar.setIcons(Arrays.asList(images + "00aa00-20.png"));
            avatar.setIcons(null);
            // Waits for the badge job from the first call to complete and then runs the looper, so
            // a late result from that job would show up before the check.
            MainLooper.idleUntil(() -> avatar.getBadgeJob().isCompleted());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(avatar.ivLayerIcons.getBackground());
        } finally {
            server.stop();
        }
    }
}
