/*
 * Lists the accounts saved on the device in a swipe-to-delete list. Deleting the account that is
 * signed in logs it out through AccountStore and restarts the main tab; deleting any other account
 * removes it from AccountManager and from the list. The activity registers on the app bus in init
 * and unregisters in onDestroy. Between those calls, update, switch, delete and refresh events
 * reload or change the adapter.
 */
package com.dorvoria.forum.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.Setting.adapter.AccountManagerAdapter;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.entity.cmd.UpdateUserInfoEvent;
import com.miterix.dbhelper.model.UserLoginEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import core.common.account.AccountManager;
import core.common.account.user.UserDataUtils;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import core.app.base.event.AccountDeleteEvent;
import core.app.base.event.AccountRefreshEvent;
import core.app.base.event.AccountSwitchEvent;
import core.app.base.util.AccountStore;
import app.renvovex.AppSettings;
import app.renvovex.DisplayUtils;

import java.util.List;

public class ManagerAccountActivity extends BaseActivity implements OnSwipeMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private AccountManagerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ProgressDialog progressDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);
        initAdapter();
        initRecyclerView();
    }

    @Override
    public void onPrepare() {

    }

    /**
     * 初始化增配器
     */
    private void initAdapter() {
        adapter = new AccountManagerAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        List<UserLoginEntity> accounts = AccountStore.getAccounts();
        // When the signed-in uid is not in the store, the current user is saved first, if there is
        // one. The list is then read again so it includes that user.
        if (AccountStore.getAccount(UserDataUtils.getInstance().getUid()) == null) {
            if (UserDataUtils.getInstance().getCurrentUser() != null) {
                AccountStore.saveAccount(UserDataUtils.getInstance().getCurrentUser());
            }
            accounts = AccountStore.getAccounts();
        }
        adapter.setAccounts(accounts);
    }

    private void initRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);

        // Prepared here but shown only while a logout is in progress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    // Adds a red delete item to the right-hand swipe menu of each account row
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Only rows of view type 1 get the delete item. Other row types can't be swiped to
            // delete.
            if (viewType == 1) {
                int width = DisplayUtils.dp2px(ManagerAccountActivity.this.context, 70.0F);
                SwipeMenuItem item = new SwipeMenuItem(ManagerAccountActivity.this.context);
                item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item.setText("删除");
                item.setTextColor(Color.WHITE);
                item.setTextSize(16);
                item.setWidth(width);
                // -1 equals the value of MATCH_PARENT, so the item fills the row's height.
                item.setHeight(-1);
                rightMenu.addMenuItem(item);
            }
        }
    };

    @Override
    public void onItemClick(Closeable menuBridge, int adapterPosition, int menuPosition, int direction) {
        // The swipe menu closes before the row is handled. menuPosition 0 is the only menu item,
        // the delete item.
        menuBridge.smoothCloseMenu();
        if (menuPosition == 0) {
            // The list index is one less than the adapter position: row 3 maps to accounts index
            // 2. The current-account check compares the adapter position itself.
            final int position = adapterPosition - 1;
            if (adapter.getCurrentAccountPosition() == adapterPosition) {
                logoutAccount(position);
            } else {
                // For an account that is not signed in, it is removed from AccountManager and from
                // the adapter's list, and the whole list is redrawn.
                AccountManager.getLoginInstance().removeAccount(adapter.getAccounts().get(position));
                adapter.getAccounts().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void logoutAccount(final int position) {
        // onStart shows the spinner and onFailure hides it with a toast. onSuccess clears
        // settings, removes the account and relaunches the main tab with restart set, clearing the
        // activities above it.
        AccountStore.logout(new AccountStore.LogoutCallback() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
                Toast.makeText(context, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                AppSettings.getInstance().logout();
                AccountManager.getLoginInstance().removeAccount(adapter.getAccounts().get(position));
                Intent intent = new Intent(context, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The main tab is restarted only when the adapter reports a change. The screen closes in
        // either case.
        if (adapter != null && adapter.hasChanged()) {
            Intent intent = new Intent(context, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);

        }
        finish();
    }

    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 更新用户资料返回结果事件
     */
    public void onEvent(UpdateUserInfoEvent event) {
        // Reloads every account from the store, so the rows show the updated profile data.
        List<UserLoginEntity> accounts = AccountStore.getAccounts();
        adapter.setAccounts(accounts);
    }

    /**
     * 切换账号事件
     */
    public void onEventMainThread(AccountSwitchEvent event) {
        adapter.setCurrentAccount(event.getPosition());
    }

    /**
     * 删除账号事件
     */
    public void onEventMainThread(AccountDeleteEvent event) {
        adapter.removeAccount(event.getPosition());
    }

    /**
     * 刷新账号事件
     */
    public void onEventMainThread(AccountRefreshEvent event) {
        adapter.setCurrentAccount(event.getPosition());
    }
}
