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
 * A special topic's page (subject/index of its sid): its modules in the info-flow list; its name and
 * share go on the bus as a SpecialTopicInfoEvent.
 */
public class HomeSpecialTopicFragment extends BaseLazyFragment {

    private HomeActivityAdapterNew adapter;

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
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        adapter = new HomeActivityAdapterNew(getContext(), recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadData() {
        ApiClient.getInstance().create(HomeApi.class).getSubjectIndex(getArguments().getInt("sid"), getArguments().getInt("tab_id"), 1, 0)
                .enqueue(new QfCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        adapter.setFooterState(1105);
                        adapter.addDataEntity(entity.getData());
                        if (entity.getData() != null && entity.getData().getExt() != null) {
                            MyApplication.getBus().post(new SpecialTopicInfoEvent(entity.getData().getExt()));
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorNo) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
