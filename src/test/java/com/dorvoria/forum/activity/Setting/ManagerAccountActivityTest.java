/*
 * Checks the account manager list built from the stored accounts and the current user. It covers
 * row texts, swipe-to-delete, logging out when the current account is deleted, and how the list
 * follows account refresh and delete events posted on the app bus. No server is started, because
 * AccountStore, UserDataUtils and DbHelper's login table hold the data. Each test clears the
 * current user in finally, whether or not an assertion failed.
 */
package com.dorvoria.forum.activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.MyApplication;
import com.miterix.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.common.data.DbHelper;
import core.app.base.event.AccountDeleteEvent;
import core.app.base.event.AccountRefreshEvent;
import core.app.base.util.AccountStore;
import core.common.account.user.UserDataUtils;

@RunWith(RobolectricTestRunner.class)
public class ManagerAccountActivityTest {

    @Test
    public void listsTheStoredAccountsDeletesOneBySwipeAndLogsOutOfTheCurrentOne() {
        AccountStore.saveAccount(user(2, "guest"));
        UserDataUtils.getInstance().setCurrentUser(user(3, "third"));
        ActivityController<ManagerAccountActivity> controller = Robolectric.buildActivity(ManagerAccountActivity.class).setup();
        try {
            ManagerAccountActivity activity = controller.get();
            // Saving user 2 and making user 3 current gives 3 rows. Row 2 is the current one,
            // marked 当前账号, and row 1 has an empty text2.
            assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
            assertEquals("third", text(activity, 2, android.R.id.text1));
            assertEquals("当前账号", text(activity, 2, android.R.id.text2));
            assertEquals("", text(activity, 1, android.R.id.text2));

            // Deleting row 1 (guest) leaves one stored login, and third moves up to row 1.
            swipeAndDelete(activity, 1);
            assertEquals(1, DbHelper.getUserLoginDao().count());
            assertEquals("third", text(activity, 1, android.R.id.text1));

            // Deleting the current account logs out and restarts MainTabActivity with restart set
            // to true.
            swipeAndDelete(activity, 1);
            assertEquals(0, DbHelper.getUserLoginDao().count());
            assertFalse(UserDataUtils.getInstance().isLogin());
            assertRestartsMain(activity);

            // Back after that restarts the main screen again and finishes the activity.
            activity.onBackPressed();
            assertRestartsMain(activity);
            assertTrue(activity.isFinishing());
        } finally {
            controller.destroy();
            UserDataUtils.getInstance().clear();
        }
    }

    @Test
    public void marksTheRefreshedAccountAndRemovesTheDeletedOne() {
        AccountStore.saveAccount(user(2, "guest"));
        UserDataUtils.getInstance().setCurrentUser(user(3, "third"));
        ActivityController<ManagerAccountActivity> controller = Robolectric.buildActivity(ManagerAccountActivity.class).setup();
        try {
            ManagerAccountActivity activity = controller.get();
            // After the refresh event for 1, row 1 shows guest marked as the current account.
            MyApplication.getBus().post(new AccountRefreshEvent(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("guest", text(activity, 1, android.R.id.text1));
            assertEquals("当前账号", text(activity, 1, android.R.id.text2));

            // The delete event for 1 removes that row, taking 3 rows to 2, and third moves to row
            // 1. One second of looper time lets the removal run.
            MyApplication.getBus().post(new AccountDeleteEvent(1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
            assertEquals("third", text(activity, 1, android.R.id.text1));
        } finally {
            controller.destroy();
            UserDataUtils.getInstance().clear();
        }
    }

    private static void swipeAndDelete(ManagerAccountActivity activity, int position) {
        View row = activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // The gesture runs along the row's vertical centre, so every touch lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // One ACTION_DOWN at x 250, ten ACTION_MOVE events stepping left 20 px from 230 to 50,
        // then ACTION_UP at 50 make a 200 px leftward drag.
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int x = 230; x >= 50; x -= 20) {
            activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, y, 0));
        // After a second of looper time the row has settled open, and its scrollX must equal the
        // width of the view showing 删除, which is then clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> delete = new ArrayList<>();
        // The delete control is found inside the row by its text.
        row.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(row.getScrollX() > 0);
        assertEquals(delete.get(0).getWidth(), row.getScrollX());
        delete.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void assertRestartsMain(ManagerAccountActivity activity) {
        // Reads the latest start made by this activity through its shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("restart", false));
    }

    private static String text(ManagerAccountActivity activity, int position, int id) {
        View row = activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static UserDataEntity user(int uid, String name) {
        UserDataEntity user = new UserDataEntity();
        user.setUid(uid);
        user.setUsername(name);
        return user;
    }
}
