/*
 * Opens the special-topic activity for the topic id passed in the extra sid and checks what the
 * server's subjects data turns into: the toolbar title, the list rows and the share dialog's link.
 * The second test grows topic 3 to 25 feed rows and pages to its end. It also opens a second
 * activity for id 9, which has no subject until the test adds one, to check the failure view and
 * its retry. Each test destroys its controllers and stops its server in finally, so a failed
 * assertion leaves nothing running.
 */
package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseFragment;
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.wedgit.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
            // The share button turning visible is the sign the topic has loaded, and the title and
            // rows are read only after it.
            MainLooper.idleUntil(() -> activity.shareButton.getVisibility() == View.VISIBLE);
            assertEquals("春季踏青专题", activity.toolbar.getTitle().toString());
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // getChildAt returns laid-out children in screen order, so indexes 0 to 2 are the
            // first three rows on screen.
            assertEquals("踏青路线推荐", text(list.getChildAt(0)));
            assertEquals("西湖边的第一场花", text(list.getChildAt(1)));
            assertEquals("周末爬山小分队", text(list.getChildAt(2)));

            activity.shareButton.performClick();
            ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // link is read straight from the dialog and ends with the topic id, 3 here.
            assertEquals("https://api.example/subject/3", dialog.link);
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void aLongTopicPagesToItsEndAndAFailedOneRetries() throws Exception {
        StandInServer server = StandInServer.start();
        JSONObject topic = server.state.getJSONObject("subjects").getJSONObject("3");
        // Emptying head leaves only feed rows in the adapter, so module counts equal feed rows.
        topic.put("head", new JSONArray());
        // The loop starts after the existing rows so the feed ends with exactly 25, each added row
        // of type 112 titled with its number. With 3 rows already there, rows 4 to 25 are added.
        for (int i = topic.getJSONArray("feed").size() + 1; i <= 25; i++) {
            topic.getJSONArray("feed").add(JSON.parseObject("{\"type\": 112, \"data\": {\"title\": \"第" + i + "行\"}}"));
        }
        ActivityController<HomeSpecialTopicActivity> controller =
                Robolectric.buildActivity(HomeSpecialTopicActivity.class, new Intent().putExtra("sid", 3)).setup();
        // Id 9 has no entry in subjects at this point, so this activity's first load fails.
        ActivityController<HomeSpecialTopicActivity> missing =
                Robolectric.buildActivity(HomeSpecialTopicActivity.class, new Intent().putExtra("sid", 9)).setup();
        try {
            RecyclerView list = controller.get().findViewById(R.id.recyclerView);
            BaseQfDelegateAdapter adapter = (BaseQfDelegateAdapter) list.getAdapter();
            // A page holds 10 modules, so 25 rows take three pages of 10, 10 and 5.
            MainLooper.idleUntil(() -> adapter.getModules().size() == 10);
            // Each pass scrolls to the last item, gives the looper 2 s, then waits while the
            // footer is in state 1103, so a load in flight ends before the next scroll. The loop
            // ends at footer state 1105, or after 10 passes.
            for (int i = 0; i < 10 && adapter.getFooterState() != 1105; i++) {
                list.smoothScrollToPosition(adapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                MainLooper.idleUntil(() -> adapter.getFooterState() != 1103);
            }
            assertEquals(25, adapter.getModules().size());
            View footer = list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
            assertEquals(View.VISIBLE, footer.findViewById(R.id.tv_footer_nomore).getVisibility());

            // a topic that can't load shows the failure; its retry loads it once it can
            LoadingView failed = ((BaseFragment) missing.get().getSupportFragmentManager().findFragmentById(R.id.fl_content)).mLoadingView;
            MainLooper.idleUntil(failed::isShowing);
            assertEquals("加载失败（1），点击重试", ((TextView) failed.findViewById(R.id.tv_loading_text)).getText().toString());
            // Storing topic 3's object under 9 lets the retry succeed. It loads from the first
            // page, hence 10 modules.
            server.state.getJSONObject("subjects").put("9", topic);
            failed.performClick();
            MainLooper.idleUntil(() -> !failed.isShowing());
            assertEquals(10, ((BaseQfDelegateAdapter) ((RecyclerView) missing.get().findViewById(R.id.recyclerView)).getAdapter()).getModules().size());
        } finally {
            controller.destroy();
            missing.destroy();
            server.stop();
        }
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}
