/*
 * Shows a paged activity feed in a RecyclerView laid out by VirtualLayoutManager, loading pages
 * through HomeApi. onCreateContent binds the views, wires the list and refresh controls in
 * initViews, requests the first page and then installs the scroll listener that drives paging. The
 * page and loading fields are shared by every entry point: swipe-refresh resets page to 1,
 * reaching the end of the list increments it, and retries reuse its current value. Back navigation
 * goes to the main screen instead of finishing when goToMain is set.
 */
package com.dorvoria.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.fragment.adapter.HomeActivityAdapterNew;

import app.api.HomeApi;
import app.core.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeActivityActivity extends BaseActivity {


    /**
     * True when back should call backToMain() rather than finish(); set in initViews from the
     * launching intent.
     */
    public boolean goToMain=false;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public VirtualLayoutManager virtualLayoutManager;

    @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swiperefreshlayout;



    public HomeActivityAdapterNew adapter;


    public LinearLayoutManager linearLayoutManager;


    /**
     * Message code that the handler answers by reloading the current page.
     */
    public static final int TRYAGAIN=0x01;

    List<Object> list = new ArrayList<>();

    /**
     * Current page, starting at 1. Refresh resets it, the scroll listener increments it, and
     * loadData always sends this value.
     */
    public int page=1;






    @BindView(R.id.btn_back)
    public RelativeLayout btn_back;


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_title)
    public TextView tvTitle;


    public HomeApi apiService = ApiClient.getInstance().create(HomeApi.class);


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homeactivity);
        ButterKnife.bind(this);

        setSlideBack();

        initViews();
        // initViews must run first, because the reply handlers use adapter and swiperefreshlayout,
        // which it sets up.
        loadData(page);

        setupScrollListener();
    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            backToMain();
        } else {
            finish();
        }
    }
    /**
     * Reloads the current page when a TRYAGAIN message arrives; other message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                loadData(page);
            }

        }
    };

    public final void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);

        // Starts from the isGoToMain extra, default false; an ACTION_VIEW launch overrides it
        // below.
        goToMain=getIntent().getBooleanExtra("isGoToMain",false);
        if (getIntent()!=null) {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // Opened from a link as the first activity of its task, back leads to the main
                // screen; with other activities beneath it, back just finishes.
                if (isTaskRoot()) {
                    goToMain=true;
                } else {
                    goToMain=false;
                }
            }
        }



        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes the reply clear the adapter
                // before adding.
                page=1;
                loadData(page);
            }

        });


        virtualLayoutManager=new VirtualLayoutManager(this);
        // The adapter shares the RecyclerView's view pool and the same layout manager that is
        // installed on the list below.
        adapter=new HomeActivityAdapterNew(this,mRecyclerView.getRecycledViewPool(),virtualLayoutManager);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        mRecyclerView.setAdapter(adapter);





        // Footer taps retry only in the error state, and they request the page that failed: a
        // failed load-more leaves page already incremented, so if page 3 fails the tap requests 3
        // again.
        adapter.setFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int state) {

                // 1106 is the footer state set by showErrorView
                if (state == 1106) {
                    loadData(page);
                }
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setUniversalTitle(tvTitle);


    }

    public final void setupScrollListener(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped, the last adapter item is visible,
                // the adapter reports load-more state and no load is running. Example: with 21
                // items and last visible position 20, 20 + 1 == 21 passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (virtualLayoutManager.findLastVisibleItemPosition() +
                                1) == adapter.getItemCount() &&
                        adapter.isLoadMoreState() &&
                        !loading) {

                    // loading is set before the request so repeated idle events can't request the
                    // next page twice; onAfter clears it.
                    loading = true;
                    adapter.setFooterState(1103);
                    page++;
                    loadData(page);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }



    /**
     * Guards the scroll listener against overlapping page requests.
     */
    public boolean loading = false;


     public void scrollToTop() {
        if (mRecyclerView != null) {
            // From deep in the list, jump to position 20 first so the smooth scroll only animates
            // the last 20 items; from position 150 it jumps to 20 and then glides to 0.
            if (virtualLayoutManager != null && virtualLayoutManager.findFirstVisibleItemPosition() > 20) {
                mRecyclerView.scrollToPosition(20);
            }
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    public final void showErrorView(final int type) {
        // Footer state 1106 is what makes the footer click listener retry.
        adapter.setFooterState(1106);

        // Only a first-page failure replaces the screen with the failure view, since there is no
        // list to show yet; later pages fail only in the footer.
        if (page == 1) {
            mLoadingView.showFailed(type);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(page);
                }
            });
        }
    }


    /**
     * The page argument is not used; the request and the stale-reply checks both rely on the
     * field.
     */
    public final void loadData(final int page) {

        // always requests the page held in the field
        final int requested = this.page;
        apiService.getActivities(this.page).enqueue(new QfCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                // A reply for a page the list has left (a refresh came in between) is dropped, here
                // and in the failures below.
                if (requested != HomeActivityActivity.this.page) {
                    return;
                }
                try {


                    if (mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView();
                    }
                    // The footer becomes 1105 only when top, head and feed are all null or empty,
                    // and 1104 otherwise; a reply with only one head entry still counts as
                    // non-empty.
                    if ((entity.getData().getTop() == null ||
                            entity.getData().getTop().size() <= 0) &&
                            (entity.getData().getHead() == null ||
                                    entity.getData().getHead().size() <= 0) &&
                            (entity.getData().getFeed() == null ||
                                    entity.getData().getFeed().size() <= 0)) {
                        adapter.setFooterState(1105);
                    } else {
                        adapter.setFooterState(1104);
                    }
                    // Page 1 clears the adapters before adding, so a refresh replaces the list;
                    // later pages append.
                    if (HomeActivityActivity.this.page == 1) {
                        adapter.resetAdapters();
                        adapter.addDataEntity(entity.getData());

                    } else {
                        adapter.addDataEntity(entity.getData());
                    }

                } catch (Exception e) {
                    // A null data object throws inside the try and is only printed, leaving the
                    // list and footer as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int code) {
                if (requested == HomeActivityActivity.this.page) {
                    showErrorView(code);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int code) {
                if (requested == HomeActivityActivity.this.page) {
                    // For a non-success reply, the server's ret value is passed on as the failure
                    // type.
                    showErrorView(entity.getRet());
                }
            }

            @Override
            public void onAfter() {
                // Guards against a reply that arrives after the binding's unbind() has set this
                // field to null.
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.setRefreshing(false);
                }
                // Clearing loading here lets the scroll listener request another page.
                loading = false;
            }
        });
    }
}
