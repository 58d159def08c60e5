/*
 * Lays out AlbumLayout inside a 320 px wide WidgetScreen with four image attaches served by a
 * local StandInServer. It waits on the main looper until every child has its image, then checks
 * the grid geometry, the tap callback and clearing with null. The server is stopped in finally so
 * that a failed assertion does not leave it running.
 */
package com.dorvoria.forum.wedgit.AlbumLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dorvoria.forum.entity.AttachesEntity;
import com.dorvoria.forum.wedgit.WidgetScreen;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.MainLooper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumLayoutTest {

    @Test
    public void laysOutThreeColumnsOfTheAttachesImagesAndReportsTheTappedIndex() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            WidgetScreen screen = WidgetScreen.start();
            AlbumLayout album = screen.show(new AlbumLayout(screen, null), 320, ViewGroup.LayoutParams.WRAP_CONTENT);
            List<AttachesEntity> attaches = new ArrayList<>();
            for (String colour : new String[]{"cc3333", "33cc33", "3333cc", "cccc33"}) {
                AttachesEntity attach = new AttachesEntity();
                // Each url points at the local server, whose base address the app.server system
                // property carries.
                attach.setUrl(System.getProperty("app.server") + "images/" + colour + "-24.png");
                attaches.add(attach);
            }
            List<Integer> taps = new ArrayList<>();
            album.setOnAlbumClickListener(taps::add);
            album.setAttaches(attaches);
            // Waits for both four children and loaded images, since the attaches show only once
            // their images are fetched.
            MainLooper.idleUntil(() -> album.getChildCount() == 4 && loaded(album));

            // 320 px, 8 px apart: items 101 x 112, two rows
            assertEquals(8 + 2 * 112, album.getHeight());
            // Worked: three columns in 320 px with two 8 px gaps give the asserted 101 px each, so
            // the third child starts at 2 * (101 + 8) = 218. The fourth child wraps to a new row
            // at top 112 + 8 = 120, and two rows make the height 8 + 224 = 232.
            assertEquals(2 * (101 + 8), album.getChildAt(2).getLeft());
            assertEquals(0, album.getChildAt(3).getLeft());
            assertEquals(112 + 8, album.getChildAt(3).getTop());
            assertTrue(loaded(album));
            album.getChildAt(2).performClick();
            assertEquals(List.of(2), taps);

            // Null attaches remove every child.
            album.setAttaches(null);
            assertEquals(0, album.getChildCount());
        } finally {
            server.stop();
        }
    }

    /**
     * Returns true only when every child's drawee hierarchy holds an image; an album with no
     * children counts as loaded.
     */
    private static boolean loaded(AlbumLayout album) {
        for (int i = 0; i < album.getChildCount(); i++) {
            if (!((SimpleDraweeView) album.getChildAt(i)).getHierarchy().hasImage()) {
                return false;
            }
        }
        return true;
    }
}
