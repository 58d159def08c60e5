/*
 * One test covers the browsing-history screen for user 7. Rows are inserted for two users, and the
 * list must show only user 7's rows, newest first. Removing a row through the adapter also deletes
 * it from the database. Confirming the clear dialog deletes only that user's remaining rows and
 * shows the empty view, and the finish button closes the screen.
 */
package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvoria.forum.R;
import com.greendao.ViewHistoryItemEntityDao;
import com.miterix.dbhelper.model.UserDataEntity;
import com.miterix.dbhelper.model.ViewHistoryItemEntity;

import lib.app.common.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.data.DbHelper;
import core.common.account.user.UserDataUtils;

@RunWith(RobolectricTestRunner.class)
public class ViewHistoryActivityTest {

    @Test
    public void showsTheUsersHistoryNewestFirstDeletesOneClearsAllAndCloses() {
        ViewHistoryItemEntityDao dao = DbHelper.getViewHistoryItemEntityDao();
        // Insertion order makes "second" the newest row for uid 7; the uid 8 row must never
        // appear.
        dao.insert(item(7, "first"));
        dao.insert(item(8, "other user"));
        dao.insert(item(7, "second"));
        UserDataEntity user = new UserDataEntity();
        user.setUid(7);
        UserDataUtils.getInstance().setCurrentUser(user);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewHistoryActivity.class);
            ViewHistoryActivity activity = Robolectric.buildActivity(ViewHistoryActivity.class, intent).setup().get();
            // Two, not three: the other user's row is filtered out.
            assertEquals(2, activity.adapter.getItemCount());
            TextView top = (TextView) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("second", top.getText().toString());
            assertEquals(View.VISIBLE, activity.rl_clear_msg.getVisibility());

            activity.adapter.removeItem(0);
            assertEquals(1, activity.adapter.getItemCount());
            // The table held three rows, so a count of two shows that removeItem also deleted the
            // row from the database.
            assertEquals(2, dao.count());

            activity.rl_clear_msg.performClick();
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Confirming deletes only uid 7's rows, which leaves just the other user's row in the
            // table.
            dialog.getOkView().performClick();
            assertEquals(0, activity.adapter.getItemCount());
            assertEquals("other user", dao.loadAll().get(0).getTitle());
            assertEquals(1, dao.count());
            // With no rows left, the loading view shows the empty-history message.
            assertTrue(activity.mLoadingView.isShowing());
            assertEquals("浏览的内容，以后都会藏在这里哦~", ((TextView) activity.mLoadingView.findViewById(R.id.tv_loading_text)).getText().toString());

            activity.rl_finish.performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Clears the current user so uid 7 does not carry over into other tests.
            UserDataUtils.getInstance().clear();
        }
    }

    /**
     * Only uid and title are set; the test relies on nothing else.
     */
    private static ViewHistoryItemEntity item(int uid, String title) {
        ViewHistoryItemEntity item = new ViewHistoryItemEntity();
        item.setUid(uid);
        item.setTitle(title);
        return item;
    }
}
