/*
 * Builds the modules for a classify list page from server items. Types 311 through 316 each wrap a
 * parsed ClassifyItemEntity, stamped with its clicked flag, in a row adapter specific to that
 * type, and type 301 becomes a statistics module. loadAdData clears the modules, places the advert
 * module first and then adds the first page of feed items. appendModuleItems adds later pages.
 * Each ends with one refreshModules and notifyDataSetChanged, after all items are added. The
 * modules are written straight into getModules() rather than the list passed to appendModules, so
 * loading and appending work on the list the adapter holds.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvoria.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;
import com.dorvoria.forum.classify.entity.ClassifyListEntity;
import com.dorvoria.forum.classify.entity.ClassifyStatisticsEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类信息列表Adapter
 */

public class ClassifyListAdapter extends BaseQfDelegateAdapter {

    /**
     * Read only when a module is built, so setClickedIds must come before loadAdData or
     * appendModuleItems for the marks to show.
     */
    public List<Integer> clickedIds = new ArrayList<>();

    public ClassifyListAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }

    @Override
    public void appendModules(List<QfModuleAdapter> modules, ModuleItemEntity itemEntity) {
        // itemEntity is read without a null check.
        switch (itemEntity.getType()) {
            // Cases 312, 311, 313, 314, 315 and 316 follow the same steps and differ only in the
            // row adapter class; an entity that fails to parse adds no module.
            case 312: {
                ClassifyItemEntity secondHouseEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (secondHouseEntity != null) {
                    secondHouseEntity.setClicked(isClicked(secondHouseEntity.getInfo_id()));
                    QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> adapter = new SecondHouseAdapter(context, secondHouseEntity);
                    adapter.setLine(itemEntity.getLine());
                    // The module goes into getModules(), the same list that loadAdData clears and
                    // both loaders refresh.
                    getModules().add(adapter);
                }
                break;
            }
            case 311: {
                ClassifyItemEntity purchaseEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (purchaseEntity != null) {
                    purchaseEntity.setClicked(isClicked(purchaseEntity.getInfo_id()));
                    QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> adapter = new ClassifyPaiAdapter(context, purchaseEntity);
                    adapter.setLine(itemEntity.getLine());
                    getModules().add(adapter);
                }
                break;
            }
            case 313: {
                ClassifyItemEntity housekeepEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (housekeepEntity != null) {
                    housekeepEntity.setClicked(isClicked(housekeepEntity.getInfo_id()));
                    QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> adapter = new HouseKeepAdapter(context, housekeepEntity);
                    adapter.setLine(itemEntity.getLine());
                    getModules().add(adapter);
                }
                break;
            }
            case 314: {
                ClassifyItemEntity recruitEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (recruitEntity != null) {
                    recruitEntity.setClicked(isClicked(recruitEntity.getInfo_id()));
                    QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> adapter = new RecruitAdapter(context, recruitEntity);
                    adapter.setLine(itemEntity.getLine());
                    getModules().add(adapter);
                }
                break;
            }
            case 315: {
                ClassifyItemEntity carpoolEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (carpoolEntity != null) {
                    carpoolEntity.setClicked(isClicked(carpoolEntity.getInfo_id()));
                    QfModuleAdapter<ClassifyItemEntity, BaseViewHolder> adapter = new CarpoolAdapter(context, carpoolEntity);
                    adapter.setLine(itemEntity.getLine());
                    getModules().add(adapter);
                }
                break;
            }
            case 316: {
                ClassifyItemEntity imageEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (imageEntity != null) {
                    imageEntity.setClicked(isClicked(imageEntity.getInfo_id()));
                    // Unlike on the home page, the image adapter here gets no tab index or
                    // position.
                    QfModuleAdapter<ClassifyItemEntity, RecyclerView.ViewHolder> adapter = new HomeOneImageAdapter(context, imageEntity);
                    adapter.setLine(itemEntity.getLine());
                    getModules().add(adapter);
                }
                break;
            }
            // Statistics entities carry no clicked flag.
            case 301: {
                ClassifyStatisticsEntity infoEntity = parseEntity(itemEntity.getData(), ClassifyStatisticsEntity.class);
                if (infoEntity != null) {
                    QfModuleAdapter<ClassifyStatisticsEntity, ClassifyStatisticsAdapter.ViewHolder> adapter = new ClassifyStatisticsAdapter(context, infoEntity);
                    adapter.setLine(itemEntity.getLine());
                    getModules().add(adapter);
                }
                break;
            }
            // Unknown types add nothing.
            default:
                break;
        }
    }

    /**
     * 加载广告数据
     */
    public void loadAdData(ClassifyListEntity.DataEntity adData) {
        // Clearing first makes a reload replace the list instead of stacking onto it.
        getModules().clear();
        //添加广告模块
        QfModuleAdapter<ClassifyListEntity.DataEntity, ?> adAdapter = new ClassifyListAdAdapter(context, adData, this, getModules());
        getModules().add(adAdapter);
        //加载列表数据
        if (adData.getFeed() != null && adData.getFeed().size() > 0) {
            List<ModuleItemEntity> feed = adData.getFeed();
            for (int i = 0; i < feed.size(); i++) {
                addItem(feed.get(i));
            }
        } else {
            // An empty or missing feed sets footer state 1105 instead of adding rows, while the
            // advert module stays.
            setFooterState(1105);
        }
        // Refreshing once after the loop, rather than per item, rebuilds the sections a single
        // time per load.
        refreshModules(getModules());
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void appendModuleItems(List<ModuleItemEntity> itemEntities) {
        // A null list adds nothing, but the modules are still refreshed and the list redrawn.
        if (itemEntities != null) {
            for (int i = 0; i < itemEntities.size(); i++) {
                addItem(itemEntities.get(i));
            }
        }
        refreshModules(getModules());
        notifyDataSetChanged();
    }

    public final boolean isClicked(int id) {
        // The int is boxed to Integer, so contains compares values.
        return clickedIds != null && clickedIds.size() > 0 && clickedIds.contains(id);
    }

    /**
     * ids must not be null; modules already built keep their earlier flags.
     */
    public void setClickedIds(List<Integer> ids) {
        clickedIds.clear();
        clickedIds.addAll(ids);
    }
}
