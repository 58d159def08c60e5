/*
 * Walks the three-level address picker (province, city, area) against the server's address data. A
 * tap on a row loads the next level, back steps up a level, and picking an area sets result code
 * 103 with the three names as extras and finishes. The tests also cover a failed load and its
 * retry, levels whose list is empty, and a list that answers after back was pressed. tap and row
 * first let 100 ms of looper time pass, so layout and posted work are done before a row is looked
 * up by adapter position.
 */
package com.dorvoria.forum.activity.My.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvoria.forum.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.MainLooper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddressProvinceActivityTest {

    /**
     * Each test assigns this, since stopServer stops it after every test.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void picksProvinceCityAndAreaStepsBackAndRetriesAFailedLevel() throws Exception {
        server = StandInServer.start();
        AddressProvinceActivity activity = Robolectric.buildActivity(AddressProvinceActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.adapter.getItemCount() > 0);
        // The server's address data has 3 provinces.
        assertEquals(3, activity.adapter.getItemCount());

        // With the server down the tap on the first province fails. tap waits until loading is
        // false, so the failure text is already set when it is read.
        server.stop();
        tap(activity, 0);
        assertTrue(activity.loadingView.isShowing());
        assertEquals("加载失败（0），点击重试", ((TextView) activity.loadingView.findViewById(R.id.tv_loading_text)).getText().toString());
        server = StandInServer.start();
        activity.loadingView.performClick();
        MainLooper.idleUntil(() -> !activity.loading);
        assertEquals("杭州市", row(activity, 0));

        // From the provinces again, the next taps enter the second province's cities and then that
        // province's second city's areas.
        activity.onBackPressed();
        assertEquals("浙江省", row(activity, 0));
        tap(activity, 1);
        assertEquals("南京市", row(activity, 0));
        tap(activity, 1);
        assertEquals("姑苏区", row(activity, 0));
        // Back from the areas returns to that province's cities, with the tapped city 苏州市 at row
        // 1.
        activity.onBackPressed();
        assertEquals("苏州市", row(activity, 1));
        // Row 0 (南京市) and then area row 1 (鼓楼区) complete a choice, so the activity sets its result
        // and finishes.
        tap(activity, 0);
        tap(activity, 1);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(103, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("江苏省", result.getStringExtra("address_province_name"));
        assertEquals("南京市", result.getStringExtra("address_city_name"));
        assertEquals("鼓楼区", result.getStringExtra("address_area_name"));
        assertTrue(activity.isFinishing());

        // At the top level back has no level to return to, so it finishes the activity.
        AddressProvinceActivity top = Robolectric.buildActivity(AddressProvinceActivity.class).setup().get();
        top.onBackPressed();
        assertTrue(top.isFinishing());
    }

    @Test
    public void anEmptyOrALateListKeepsTheLevelOfTheListShown() throws Exception {
        server = StandInServer.start();
        // Province 2 loses its cities, and the first province's city 1 loses its areas.
        server.state.getJSONArray("address").getJSONObject(2).getJSONArray("cities").clear();
        server.state.getJSONArray("address").getJSONObject(0).getJSONArray("cities").getJSONObject(1).getJSONArray("areas").clear();
        AddressProvinceActivity activity = Robolectric.buildActivity(AddressProvinceActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.adapter.getItemCount() > 0);
        // 广东省 has no cities, 宁波市 no areas: the next tap is read at the level still shown
        tap(activity, 2);
        tap(activity, 0);
        assertEquals("杭州市", row(activity, 0));
        // Tapping 宁波市 yields an empty area list, so the cities stay and row 0 is still 杭州市 for the
        // next tap.
        tap(activity, 1);
        tap(activity, 0);
        assertEquals("西湖区", row(activity, 0));

        activity.onBackPressed();
        // back while the areas of 杭州市 are on their way
        synchronized (server.state) {
            // The tap is made by hand, not with tap(), because tap() waits until loading ends.
            // With the server holding its answer while this lock is held, that wait would not end
            // inside the block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            activity.onBackPressed();
        }
        // After back during the load, the list still shows the cities with 杭州市 at row 0, and the
        // areas that answered late are not shown.
        MainLooper.idleUntil(() -> !activity.loadingView.isShowing());
        assertEquals("杭州市", row(activity, 0));
    }

    private static void tap(AddressProvinceActivity activity, int position) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits until loading is false, so the next step sees the level the tap led to or the
        // failure view.
        MainLooper.idleUntil(() -> !activity.loading);
    }

    private static String row(AddressProvinceActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each row's itemView is itself the TextView that holds the name.
        return ((TextView) activity.recyclerView.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
