package com.dorvoria.forum.activity.infoflowmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.HomeActivityActivity;
import com.dorvoria.forum.activity.WebviewActivity;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainLooper;
import app.db.EntityDbUtil;
import server.StandInServer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmartCloudAdapterTest {

    @Test
    public void showsTheOwnAdOpensRecordsAndReportsItOrFallsBackToGdt() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // The same uuid is added to the server's ad_members and set on the application, which
            // puts this device on the member list.
            JSONObject member = new JSONObject();
            member.put("uuid", "5eed");
            server.state.getJSONArray("ad_members").add(member);
            MyApplication.setRenvoVexUuid("5eed");
            // a GDT module (501) after the slot that falls back to GDT
            server.state.getJSONObject("activities").getJSONArray("feed")
                    .add(3, JSONObject.parseObject("{\"type\": 501, \"data\": {\"android_ad_id\": \"9002\", \"android_media_id\": \"1101\"}}"));
            HomeActivityActivity activity = Robolectric.buildActivity(HomeActivityActivity.class).setup().get();
            // Ads load asynchronously, so the test waits until both rows exist and have content.
            MainLooper.idleUntil(() -> frame(activity, 1) != null && frame(activity, 1).getChildCount() > 0
                    && frame(activity, 4) != null && frame(activity, 4).getChildCount() > 0);
            assertEquals("多维社区会员日", ((TextView) frame(activity, 1).findViewById(R.id.tv_title)).getText().toString());
            assertTrue(frame(activity, 4).getChildAt(0) instanceof NativeExpressADView);
            // the module's ad showing rebinds no other module: the slot keeps one ad
            MainLooper.idleUntil(() -> ((ViewGroup) activity.mRecyclerView.getLayoutManager().findViewByPosition(5)).getChildCount() > 0);
            // One second of idling gives any late rebind time to add a second ad view before the
            // count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, frame(activity, 4).getChildCount());

            frame(activity, 1).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("https://api.example/vip", opened.getStringExtra("url"));
            // The read tag and the reported hit both use ad id "7", the id of the clicked ad.
            assertTrue(EntityDbUtil.hasReadTag("7"));
            JSONArray hits = server.state.getJSONArray("ad_hits");
            // The hit is reported asynchronously, so the test waits until the server has recorded
            // one.
            MainLooper.idleUntil(() -> !hits.isEmpty());
            assertEquals("7", hits.getJSONObject(0).getString("ad_id"));

            // closed, the own ad stays away when the list binds again
            frame(activity, 1).findViewById(R.id.tv_close).performClick();
            // Idling lets the list rebind; the slot must then stay empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, frame(activity, 1).getChildCount());
        } finally {
            server.stop();
        }
    }

    /**
     * Returns null while the row at this position is not laid out.
     */
    private static ViewGroup frame(HomeActivityActivity activity, int position) {
        View row = activity.mRecyclerView.getLayoutManager().findViewByPosition(position);
        return row == null ? null : row.findViewById(R.id.framelayout);
    }
}
