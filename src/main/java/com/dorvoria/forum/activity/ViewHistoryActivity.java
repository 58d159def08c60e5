/*
 * Shows the current user's browsing history from the local database as a list, highest id first. A
 * left swipe removes a single entry, and a confirm dialog clears the whole list. init binds the
 * views, creates the adapter, loads the rows into it and only then wires up the RecyclerView, the
 * swipe helper and the clicks. When the user has no rows, the clear button is hidden and the
 * loading view shows its empty state.
 */
package com.dorvoria.forum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.greendao.ViewHistoryItemEntityDao;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.adapter.ViewHistoryAdapter;
import com.dorvoria.forum.base.BaseActivity;
import com.miterix.dbhelper.model.ViewHistoryItemEntity;

import lib.app.common.widget.ConfirmDialog;
import app.common.data.DbHelper;
import core.common.account.user.UserDataUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ViewHistoryActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initPresenter() {

    }

    @BindView(R.id.rl_finish)
    public RelativeLayout rl_finish;

    @BindView(R.id.rl_clear_msg)
    public RelativeLayout rl_clear_msg;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Holds the list data; the swipe and clear actions call removeItem and clearAll on it
     * directly.
     */
    public ViewHistoryAdapter adapter;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_history);
        // Binding has to come before loadHistory and initViews, because both use rl_clear_msg,
        // recyclerView and toolbar.
        ButterKnife.bind(this);
        setSlideBack();
        adapter = new ViewHistoryAdapter(this);
        loadHistory();
        initViews();
    }

    public final void loadHistory() {
        try {
            // Selects only rows whose Uid equals the logged-in user's uid, sorted by Id in
            // descending order.
            QueryBuilder<ViewHistoryItemEntity> query = DbHelper.getViewHistoryItemEntityDao().queryBuilder();
            query.where(ViewHistoryItemEntityDao.Properties.Uid.eq(UserDataUtils.getInstance().getUid()));
            query.orderDesc(ViewHistoryItemEntityDao.Properties.Id);
            List<ViewHistoryItemEntity> list = query.list();
            if (list.size() > 0) {
                adapter.setData(list);
                rl_clear_msg.setVisibility(View.VISIBLE);
            } else {
                rl_clear_msg.setVisibility(View.GONE);
                mLoadingView.showEmpty(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void initViews() {
        // Clears the toolbar's default content insets so the custom title row can start at the
        // edge.
        toolbar.setContentInsetsAbsolute(0, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //左滑删除记录
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read at swipe time, so the correct row is removed even after
                // earlier deletions have shifted the list.
                int position = viewHolder.getAdapterPosition();
                adapter.removeItem(position);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        setUniversalTitle(tvTitle);
        initListener();
    }

    public final void initListener() {
        rl_finish.setOnClickListener(this);
        rl_clear_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clear asks for confirmation first; only the OK button empties the adapter and shows the
        // empty state, while Cancel just closes the dialog.
        switch (v.getId()) {
            case R.id.rl_clear_msg:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.showInfo("确定要清空吗", "清空", "取消");
                dialog.getOkView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.clearAll();
                        mLoadingView.showEmpty(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", true);
                        dialog.dismiss();
                    }
                });
                dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_finish:
                // The back row reuses onBackPressed, which simply finishes the activity.
                onBackPressed();
                break;
        }
    }
}
