/*
 * Turns server module items into per-row adapters for the classify home list. Only type 316 (an
 * image item, given the tab index and its position) and type 301 (statistics) produce a module,
 * and any other type is dropped. Each 316 entity is stamped with its clicked flag from clickedIds
 * when its adapter is built, so setClickedIds has to run before the data is appended for the marks
 * to show. replaceDataEntity creates a fresh search adapter before handing off to the base class,
 * and setSearchCompact forwards to whichever search adapter is current. updateImageTitle and
 * updateImageSubtitle change an existing image module by its index.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyItemEntity;
import com.dorvoria.forum.classify.entity.ClassifyStatisticsEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类信息首页Adapter
 */

public class ClassifyHomeAdapter extends BaseQfDelegateAdapter {

    /**
     * Stays null until replaceDataEntity first runs, and setSearchCompact ignores calls made
     * before then.
     */
    public ClassifyHomeSearchAdapter searchAdapter;
    /**
     * Stays -1 when the three-argument constructor is used; each HomeOneImageAdapter receives it.
     */
    public int tabIndex = -1;
    /**
     * The same list instance is kept for the adapter's life, and setClickedIds only replaces its
     * contents.
     */
    public List<Integer> clickedIds = new ArrayList<>();

    public ClassifyHomeAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }

    public ClassifyHomeAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager, int tabIndex) {
        super(context, viewPool, layoutManager);
        this.tabIndex = tabIndex;
    }

    @Override
    public void appendModules(List<QfModuleAdapter> modules, ModuleItemEntity itemEntity) {
        // A null item adds no module.
        if (itemEntity == null) {
            return;
        }
        switch (itemEntity.getType()) {
            case 316: {
                ClassifyItemEntity imageEntity = parseEntity(itemEntity.getData(), ClassifyItemEntity.class);
                if (imageEntity != null) {
                    imageEntity.setClicked(isClicked(imageEntity.getInfo_id()));
                    // modules.size() is read before the add, so it equals the index this adapter
                    // takes in the list; with 3 modules already present it gets 3.
                    QfModuleAdapter<ClassifyItemEntity, RecyclerView.ViewHolder> adapter = new HomeOneImageAdapter(context, imageEntity, tabIndex, modules.size());
                    adapter.setLine(itemEntity.getLine());
                    modules.add(adapter);
                }
                break;
            }
            case 301: {
                ClassifyStatisticsEntity infoEntity = parseEntity(itemEntity.getData(), ClassifyStatisticsEntity.class);
                if (infoEntity != null) {
                    QfModuleAdapter<ClassifyStatisticsEntity, ClassifyStatisticsAdapter.ViewHolder> adapter = new ClassifyStatisticsAdapter(context, infoEntity);
                    adapter.setLine(itemEntity.getLine());
                    modules.add(adapter);
                }
                break;
            }
            // Unknown types add nothing.
            default:
                break;
        }
    }

    @Override
    public void replaceDataEntity(ModuleDataEntity.DataEntity dataEntity) {
        // A new search adapter is made on every replacement, so a compact setting made earlier is
        // lost (compact starts false) and setSearchCompact must be called again afterwards.
        searchAdapter = new ClassifyHomeSearchAdapter(context);
        super.replaceDataEntity(dataEntity);
    }

    public void updateImageTitle(int index, String title) {
        // index must lie inside getModules(), otherwise List.get throws IndexOutOfBoundsException;
        // a module that is not an image adapter is left unchanged.
        if (getModules().get(index) instanceof HomeOneImageAdapter){
            ((HomeOneImageAdapter)getModules().get(index)).setTitle(title);
        }
    }

    public final boolean isClicked(int id) {
        // The int is boxed to Integer, so contains compares values, not references.
        return clickedIds != null && clickedIds.size() > 0 && clickedIds.contains(id);
    }

    public void updateImageSubtitle(int index, String subtitle) {
        if (getModules().get(index) instanceof HomeOneImageAdapter){
            ((HomeOneImageAdapter)getModules().get(index)).setSubtitle(subtitle);
        }
    }

    public void setSearchCompact(boolean compact) {
        if (searchAdapter != null) {
            searchAdapter.setCompact(compact);
        }
    }

    /**
     * ids must not be null, since addAll would throw; only modules built afterwards pick up the
     * new flags.
     */
    public void setClickedIds(List<Integer> ids) {
        clickedIds.clear();
        clickedIds.addAll(ids);
    }
}
