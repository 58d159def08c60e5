/*
 * Shows a special topic's modules in a virtual-layout list and pages through them: newInstance
 * puts the ids in the arguments, onViewCreated wires the adapter, the footer retry and the
 * scroll-end paging, and loadData fetches the page held in page. The loading flag is set when a
 * request starts and cleared in onAfter, so a scroll cannot start a second request while one runs.
 * Each success appends that page's data to the adapter and lets it set the footer from the reply.
 * Failures go to showError.
 */
package com.dorvoria.forum.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.BaseLazyFragment;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.QfCallback;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.fragment.adapter.HomeActivityAdapterNew;

import app.api.HomeApi;
import app.core.net.ApiClient;
import lib.app.core.event.SpecialTopicInfoEvent;
import retrofit2.Call;

/**
 * A special topic's page (subject/index of its sid): its modules in the info-flow list, a page more
 * at the end of the list; its name and share go on the bus as a SpecialTopicInfoEvent.
 */
public class HomeSpecialTopicFragment extends BaseLazyFragment {

    /**
     * Created in onViewCreated, so loadData and the listeners must not run before it.
     */
    private HomeActivityAdapterNew adapter;
    /**
     * Starts at the first page and is raised just before each scroll-end request, never lowered.
     * If page 2 fails, a tap on the failed footer fetches page 2 again.
     */
    private int page = 1;
    private boolean loading;

    /**
     * loadData reads sid and tab_id from these arguments on every request, so they survive the
     * fragment being recreated.
     */
    public static HomeSpecialTopicFragment newInstance(int tabId, int channelId, int sid, boolean inMainTab) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putInt("sid", sid);
        args.putBoolean("in_main_tab", inMainTab);
        HomeSpecialTopicFragment fragment = new HomeSpecialTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home_special_topic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        adapter = new HomeActivityAdapterNew(getContext(), recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only a tap on the failed footer (1106) reloads, and it reloads the same page number.
        // Taps in any other state do nothing.
        adapter.setFooterClickListener(state -> {
            if (state == 1106) {
                loadData();
            }
        });
        // the next page when the list stops on its last row while more may come
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The last row is the footer. With 20 items, a last visible position of 19 gives
                // 19 + 1 == 20, so the next page loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && adapter.isLoadMoreState()
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1103);
                    page++;
                    loadData();
                }
            }
        });
        // Called last, so anything the base class starts from here finds the adapter and the
        // listeners already in place.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Loads the current page: footer 1104 while more may come, 1105 after an empty page, 1106 on a
     * failure (page 1 is then covered with the failure and its retry).
     */
    @Override
    protected void loadData() {
        loading = true;
        // The page number sent is the current field value, so the scroll listener raises it before
        // calling.
        ApiClient.getInstance().create(HomeApi.class).getSubjectIndex(getArguments().getInt("sid"), getArguments().getInt("tab_id"), page, 0)
                .enqueue(new QfCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        // Runs on every success, including later pages where the loading view is
                        // already hidden.
                        mLoadingView.dismissLoadingView();
                        adapter.updateFooterState(entity);
                        adapter.addDataEntity(entity.getData());
                        // The topic info is posted only when the page carries ext, and again on
                        // each later page that carries it.
                        if (entity.getData() != null && entity.getData().getExt() != null) {
                            MyApplication.getBus().post(new SpecialTopicInfoEvent(entity.getData().getExt()));
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorNo) {
                        showError(errorNo);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        showError(ret);
                    }

                    @Override
                    public void onAfter() {
                        // Clearing the flag here lets the next scroll-end check start a request.
                        loading = false;
                    }
                });
    }

    private void showError(int code) {
        adapter.setFooterState(1106);
        // Only a failed first page covers the screen. A failed later page marks only the footer,
        // so the rows already loaded stay visible. The retry reloads the current page.
        if (page == 1) {
            mLoadingView.showFailed(code);
            mLoadingView.setOnFailedClickListener(v -> loadData());
        }
    }
}
