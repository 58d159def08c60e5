/*
 * Drives the home activity's list through real requests to the server that StandInServer.start()
 * returns. The first test covers the first page, a second page reached by scrolling, the end of
 * the list, a refresh that fails while the server is down, and a retry once it is back. The second
 * test checks that a next-page answer arriving after a refresh leaves the refreshed list alone.
 * Checks read the adapter's modules and footer state, and MainLooper.idleUntil waits on conditions
 * instead of fixed delays.
 */
package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.dorvoria.forum.activity.infoflowmodule.SmartCloudAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.MainLooper;
import app.core.net.ApiClient;
import okhttp3.OkHttpClient;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityActivityTest {

    /**
     * Each test must assign this before anything can fail, because stopServer calls stop() on it
     * after every test.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pagesTheActivitiesRefreshesRetriesAndEndsWithNoMore() throws Exception {
        server = StandInServer.start();
        HomeActivityActivity activity = Robolectric.buildActivity(HomeActivityActivity.class).setup().get();
        // The first page fills 12 modules, and waiting on that count covers the network round
        // trip.
        MainLooper.idleUntil(() -> activity.adapter.getModules().size() == 12);
        assertTrue(activity.adapter.getModules().get(1) instanceof SmartCloudAdapter);
        assertTrue(activity.adapter.getModules().get(2) instanceof InfoFlowNoImageAdapter);
        assertEquals(1104, activity.adapter.getFooterState());

        scrollToEnd(activity);
        // The second page adds 2 modules, taking 12 to 14, and moves page to 2.
        MainLooper.idleUntil(() -> activity.adapter.getModules().size() == 14);
        assertEquals(2, activity.page);
        // A further scroll asks for a page with no more rows. The count stays 14, and footer state
        // 1105 goes with the visible no-more row.
        scrollToEnd(activity);
        MainLooper.idleUntil(() -> activity.adapter.getFooterState() == 1105);
        assertEquals(14, activity.adapter.getModules().size());
        View footer = activity.mRecyclerView.getLayoutManager().findViewByPosition(activity.adapter.getItemCount() - 1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.tv_footer_nomore).getVisibility());

        // With the server down the refresh fails, the footer takes state 1106 and the loading view
        // shows the retry text.
        server.stop();
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling
        // onRefresh() on it runs the activity's refresh without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.swiperefreshlayout, "mListener");
        refresh.onRefresh();
        MainLooper.idleUntil(() -> activity.mLoadingView.isShowing());
        assertEquals(1106, activity.adapter.getFooterState());
        assertEquals("加载失败（0），点击重试", ((TextView) activity.mLoadingView.findViewById(R.id.tv_loading_text)).getText().toString());

        // A new server is up before the retry click, so the retry succeeds and the list is back to
        // the first page's 12 modules with the refresh indicator off.
        server = StandInServer.start();
        activity.mLoadingView.performClick();
        MainLooper.idleUntil(() -> !activity.mLoadingView.isShowing());
        assertEquals(12, activity.adapter.getModules().size());
        assertFalse(activity.swiperefreshlayout.isRefreshing());
    }

    @Test
    public void aNextPageThatAnswersAfterARefreshLeavesTheRefreshedList() throws Exception {
        server = StandInServer.start();
        // slow keeps the first server after the field points at a second one, so both get stopped:
        // the second by stopServer, the first by slow.stop() below.
        StandInServer slow = server;
        HomeActivityActivity activity = Robolectric.buildActivity(HomeActivityActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.adapter.getModules().size() == 12);
        // The test relies on the first server holding back its answers while this lock on its
        // state is held. The scroll's next-page request is therefore still open when the refresh
        // finishes and loading turns false.
        synchronized (slow.state) {
            scrollToEnd(activity);
            server = StandInServer.start();
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.swiperefreshlayout, "mListener").onRefresh();
            MainLooper.idleUntil(() -> !activity.loading);
        }
        // Once OkHttp's dispatcher has no running calls, the held-back page answer has come in.
        // Idling the main looper runs its callback, so the count of 12 shows the late page was not
        // added to the refreshed list.
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofit().callFactory();
        MainLooper.idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        slow.stop();
        assertEquals(12, activity.adapter.getModules().size());
    }

    /**
     * Scrolls as a user does until the list stops on its last row (rows may grow as their images
     * load), or a load has started.
     */
    private static void scrollToEnd(HomeActivityActivity activity) {
        // page is read before scrolling, and the loop stops as soon as a load moves it. Otherwise
        // it stops after 5 tries, each a smooth scroll to the last item plus 2 s of looper time,
        // so 10 s at most.
        int page = activity.page;
        for (int i = 0; i < 5 && activity.page == page; i++) {
            activity.mRecyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
