package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.MainLooper;
import lib.app.common.widget.share.ShareDialog;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSpecialTopicActivityTest {

    @Test
    public void theTopicsModulesShowItsEventGivesTheTitleAndShareOpensTheShareDialog() throws Exception {
        StandInServer server = StandInServer.start();
        ActivityController<HomeSpecialTopicActivity> controller =
                Robolectric.buildActivity(HomeSpecialTopicActivity.class, new Intent().putExtra("sid", 3)).setup();
        try {
            HomeSpecialTopicActivity activity = controller.get();
            MainLooper.idleUntil(() -> activity.shareButton.getVisibility() == View.VISIBLE);
            assertEquals("春季踏青专题", activity.toolbar.getTitle().toString());
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            assertEquals("踏青路线推荐", text(list.getChildAt(0)));
            assertEquals("西湖边的第一场花", text(list.getChildAt(1)));
            assertEquals("周末爬山小分队", text(list.getChildAt(2)));

            activity.shareButton.performClick();
            ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("https://api.example/subject/3", dialog.link);
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}
