/*
 * Builds a vlayout DelegateAdapter for a feed made of modules. Each server item carries a numeric
 * type code, and addItemTo parses its data into a matching QfModuleAdapter, so the order of the
 * adapters list is the feed's top-to-bottom order. Changes to that list reach the screen only
 * through refreshModules followed by notifyDataSetChanged. The add, replace, remove and reset
 * methods do both steps; addItem, addItemTo and clearAdapters leave them to the caller. One extra
 * footer row always follows the modules, and footerState chooses which of its views are shown.
 * Subclasses supply appendModules, which sees every non-null item, and can turn off the built-in
 * type table through handlesBuiltInTypes.
 */
package com.dorvoria.forum.base.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.infoflowmodule.AbovePictureAdapter;
import com.dorvoria.forum.activity.infoflowmodule.ClassifyInfoAdapter;
import com.dorvoria.forum.activity.infoflowmodule.ContentGridAdapter;
import com.dorvoria.forum.activity.infoflowmodule.ContentListAdapter;
import com.dorvoria.forum.activity.infoflowmodule.EventCalendarAdapter;
import com.dorvoria.forum.activity.infoflowmodule.HeadlineAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowBaiduInfoAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowBannerAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowBigPicBannerAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowCardAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowCountDownAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowFriendRecommendAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowFriendRecommendEmptyAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowGoodsAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowHotVideoAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowIconEntranceAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowMakeFriendAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowMasterAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowNoImageAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowOneImageAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPaiHotAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPicNavigationAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPictureMixAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPictureMixGridAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPictureSlipAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPraiseAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowRollNoticeAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowSectionRecommendAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowSmallPicCardAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowSpecialFootAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowSpecialTopAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowTasksAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowTextGridAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowThreeImageAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowTopicRecommendAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowTxtEntranceAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowViewpagerAdMainAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowViewpagerAdPaiAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.dorvoria.forum.activity.infoflowmodule.LeftPictureAdapter;
import com.dorvoria.forum.activity.infoflowmodule.SmartCloudAdapter;
import com.dorvoria.forum.activity.infoflowmodule.TextTopicAdapter;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.BaiduInfolEntity;
import com.dorvoria.forum.entity.GdtAdEntity;
import com.dorvoria.forum.entity.renvovex.SmartRenvoVexEntity;
import com.dorvoria.forum.entity.infoflowmodule.AbovePictureEntiy;
import com.dorvoria.forum.entity.infoflowmodule.ContentListEntiy;
import com.dorvoria.forum.entity.infoflowmodule.EventCalendarEntiy;
import com.dorvoria.forum.entity.infoflowmodule.HeadlineBannerEntiy;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowBigPicBannerEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowCardEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowCountDownEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowFriendRecommendEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowHotVideoEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowListEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowMakeFriendEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowMasterEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPicNavigationEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowPraiseEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSmallPicCardEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowSpecialEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTasksEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTextGridEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowTxtEntranceEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.dorvoria.forum.entity.infoflowmodule.TextTopicEntiy;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemBaseData;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;
import com.dorvoria.forum.entity.weather.HomeWeatherEntity;

import app.forum.common.util.json.JsonUtils;
import app.renvovex.DisplayUtils;
import lib.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must keep their modules' view types clear of 9999, because getItemViewType and
 * onCreateViewHolder reserve that value for the footer row.
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {
    /**
     * One pool is shared by the whole feed and handed to modules that hold nested lists. addItemTo
     * raises the per-view-type limits in it before creating such a module, so nested rows of the
     * same kind can be reused across modules.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * The list order is the display order. The field is public and mutable, but DelegateAdapter
     * keeps its own copy, so a direct edit shows only after refreshModules or update.
     */
    public List<QfModuleAdapter> adapters = new ArrayList<>();
    // 1107：隐藏全部底部视图
    public int footerState = 1107;
    public Context context;
    /**
     * -1 keeps the layout's own footer background. Any other value is passed to
     * getResources().getColor, so it must be a color resource id, not an ARGB value.
     */
    public int footerBackgroundColor = -1;

    /**
     * Used only in footer state 1105, and only when non-empty; otherwise the text from the footer
     * layout stays.
     */
    public String nomoreText;

    /**
     * Told the code tied to the tapped footer view (1105, 1106, 1108 or 1109), whatever
     * footerState holds at that moment.
     */
    public OnFooterClickListener footerClickListener;

    /**
     * The second super argument is vlayout's consistent-item-type flag. Modules therefore return
     * the same view types DelegateAdapter hands to the RecyclerView, which lets the shared pool
     * reuse holders between modules of the same kind.
     */
    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(layoutManager, true);
        this.context = context;
        this.recycledViewPool = recycledViewPool;
        // Built once here, so every ad module created by case 501 shares this listener. It has to
        // exist before the first item of that type is added.
        adRemoveListener = new InfoFlowGdtAdapter.OnAdRemoveListener() {
            @Override
            public void onAdRemove(int position, int viewType) {
                // viewType 大于 0 时连同后一个模块一起移除
                if (viewType > 0) {
                    // The later module goes first. Removing index position first would shift the
                    // following module down into position, and position + 1 would then drop the
                    // wrong one.
                    adapters.remove(position + 1);
                }
                adapters.remove(position);
                // The list edit alone does not reach DelegateAdapter's copy; update pushes the
                // shorter list and redraws.
                update();
            }
        };
    }

    /**
     * Called by addItemTo after the built-in switch for every non-null item, including types the
     * switch already turned into a module. An implementation must skip those types or the module
     * would be added twice. New modules belong in moduleAdapters, the list the caller is filling.
     */
    public abstract void appendModules(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity item);
    // 返回 false 时不处理内置的模块类型，只交给 appendModules
    public boolean handlesBuiltInTypes(){
        return true;
    }

    /**
     * Appends the head items, then the feed items, after any modules already present, and
     * refreshes once at the end. For example, 2 head items and 3 feed items add up to 5 modules in
     * that order. There are fewer when a parse returns null or a case rejects the data.
     */
    public void addDataEntity(ModuleDataEntity.DataEntity dataEntity){
        List<ModuleItemEntity> top = dataEntity.getTop();
        List<ModuleItemEntity> head = dataEntity.getHead();
        List<ModuleItemEntity> feed = dataEntity.getFeed();
        if (top != null && top.size()>0){
            ModuleItemEntity top1 = top.get(0);
        }
        if (head != null){
            for (int i = 0; i < head.size(); i++) {
                ModuleItemEntity item = head.get(i);
                addItem(item);
            }
        }
        if (feed != null){
            for (int i = 0; i < feed.size(); i++) {
                ModuleItemEntity item = feed.get(i);
                addItem(item);
            }
        }

        // A single refresh after both loops avoids rebuilding DelegateAdapter for each item.
        refreshModules(adapters);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current modules and refreshes. A null list adds nothing but still
     * refreshes and redraws.
     */
    public void addItems(List<ModuleItemEntity> items){

        if (items != null){
            for (int i = 0; i < items.size(); i++) {
                ModuleItemEntity item = items.get(i);
                addItem(item);
            }
        }
        refreshModules(adapters);
        notifyDataSetChanged();
    }

    /**
     * Adds to the live module list without refreshing. Callers batch several calls and then call
     * refreshModules and notifyDataSetChanged, or update.
     */
    public void addItem(ModuleItemEntity item) {
        addItemTo(getModules(), item);
    }

    
    /**
     * Maps one item onto zero or more modules in moduleAdapters and never refreshes. Each case
     * parses the item's data into its entity class, skips the item when parsing gives null or the
     * data fails the case's check, copies the item's line onto the module, and appends it.
     */
    public void addItemTo(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity item) {
        // A null item returns before appendModules, so subclasses never see it.
        if (item == null)
            return;
        if (handlesBuiltInTypes()){
            // Codes without a case fall to default and add nothing here; appendModules below still
            // gets the item.
            switch (item.getType()) {
                case 111:
                    // parseEntity gives null when the data is not a fastjson JSONObject, and this
                    // case then adds nothing.
                    InfoFlowListEntity entity111 = parseEntity(item.getData(),InfoFlowListEntity.class);
                    if (entity111 != null){
                        QfModuleAdapter entityAdapter = new InfoFlowNoImageAdapter(context, entity111,this,adapters);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 112:
                    InfoFlowListEntity entity112 = parseEntity(item.getData(),InfoFlowListEntity.class);
                    if (entity112 != null){
                        QfModuleAdapter entityAdapter = new InfoFlowOneImageAdapter(context, entity112,this,moduleAdapters);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }

                    break;
                case 113:
                    InfoFlowListEntity entity113 = parseEntity(item.getData(), InfoFlowListEntity.class);
                    if (entity113 != null) {
                        QfModuleAdapter entityAdapter = new InfoFlowThreeImageAdapter(context, entity113,this,adapters);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 114:
                    InfoFlowListEntity entity114 = parseEntity(item.getData(),InfoFlowListEntity.class);
                    if (entity114 != null){
                        QfModuleAdapter entityAdapter = new InfoFlowBannerAdapter(context, entity114,this,adapters);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 115:
                    InfoFlowSpecialEntity specialEntity = parseEntity(item.getData(),InfoFlowSpecialEntity.class);
                    // 头部
                    if (specialEntity != null){
                        QfModuleAdapter entityAdapter = new InfoFlowSpecialTopAdapter(context,specialEntity);
                        entityAdapter.setLine(1);
                        moduleAdapters.add(entityAdapter);

                        // item处理
                        List<ModuleItemEntity> items = specialEntity.getItems();
                        // Nested items go through addItem, so they land in getModules(). When
                        // moduleAdapters is that same list, they sit between the top and the foot.
                        for (ModuleItemEntity module : items) {
                            addItem(module);
                        }

                        // 尾部
                        QfModuleAdapter footAdapter = new InfoFlowSpecialFootAdapter(context,specialEntity);
                        footAdapter.setLine(3);
                        moduleAdapters.add(footAdapter);
                    }
                    break;
                case 141:
                    InfoFlowPraiseEntity praiseEntity = parseEntity(item.getData(),InfoFlowPraiseEntity.class);
                    if (praiseEntity != null) {
                        QfModuleAdapter entityAdapter = new InfoFlowPraiseAdapter(context, praiseEntity);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 122:
                    InfoFlowFriendRecommendEntity friendRecommendEntity = parseEntity(item.getData(), InfoFlowFriendRecommendEntity.class);
                    if (friendRecommendEntity != null) {
                        // Only an exact-class match on the target list counts. The empty-state
                        // module is therefore added before the first recommend module only, and
                        // later type-122 items add just their recommend module.
                        List<InfoFlowFriendRecommendEmptyAdapter> emptyAdapters = filterAdapters(moduleAdapters, InfoFlowFriendRecommendEmptyAdapter.class);
                        if (emptyAdapters.isEmpty()) {
                            QfModuleAdapter entityAdapter = new InfoFlowFriendRecommendEmptyAdapter(context);
                            entityAdapter.setLine(item.getLine());
                            moduleAdapters.add(entityAdapter);
                        }
                        QfModuleAdapter entityAdapter = new InfoFlowFriendRecommendAdapter(context, friendRecommendEntity);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 109:
                    InfoFlowListEntity listEntity = parseEntity(item.getData(), InfoFlowListEntity.class);
                    if (listEntity != null) {
                        QfModuleAdapter entityAdapter = new LeftPictureAdapter(context, listEntity,this,adapters);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 319:
                    AbovePictureEntiy entity319 = parseEntity(item.getData(),AbovePictureEntiy.class);
                    if (entity319 != null){
                        // Sets how many idle holders of view type 1025 the shared pool keeps
                        // before this module can create nested rows. Case 2041 sets the same key
                        // to the same size.
                        recycledViewPool.setMaxRecycledViews( 1025, 5);
                        QfModuleAdapter adapter319 = new AbovePictureAdapter(context,entity319,recycledViewPool,false);
                        adapter319.setLine(item.getLine());
                        moduleAdapters.add(adapter319);
                    }
                    break;
                case 320:
                    InfoFlowIconEntranceEntity entity320 =
                            parseEntity(item.getData(), InfoFlowIconEntranceEntity.class);
                    if (entity320 != null) {
                        // Same pool key as case 201 below; whichever case runs last sets the
                        // limit, 5 here and 30 there.
                        recycledViewPool.setMaxRecycledViews(1000, 5);
                        QfModuleAdapter entityAdapter = new ClassifyInfoAdapter(context, entity320,recycledViewPool);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 2041:
                    AbovePictureEntiy entity2041 = parseEntity(item.getData(),AbovePictureEntiy.class);
                    if (entity2041 != null){
                        recycledViewPool.setMaxRecycledViews( 1025, 5);
                        QfModuleAdapter adapter2041 = new AbovePictureAdapter(context,entity2041,recycledViewPool);
                        adapter2041.setLine(item.getLine());
                        moduleAdapters.add(adapter2041);
                    }
                    break;
                case 2042:
                    InfoFlowSmallPicCardEntity smallPicCardEntity = parseEntity(item.getData(),InfoFlowSmallPicCardEntity.class);
                    if (smallPicCardEntity != null){
                        recycledViewPool.setMaxRecycledViews(1032,100);
                        QfModuleAdapter adapter = new InfoFlowSmallPicCardAdapter(context,smallPicCardEntity,recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2201:
                    //文字列表
                    ContentListEntiy contentListEntiy = parseEntity(item.getData(),ContentListEntiy.class);
                    if (contentListEntiy != null){
                        // Style 1 builds the grid form and style 2 the list form. Any other style
                        // adds no module.
                        if (contentListEntiy.getStyle() == 1){
                            recycledViewPool.setMaxRecycledViews(1028,5);
                            QfModuleAdapter adapter = new ContentGridAdapter(context,contentListEntiy,recycledViewPool);
                            adapter.setLine(item.getLine());
                            moduleAdapters.add(adapter);
                        }else if (contentListEntiy.getStyle() == 2){
                            recycledViewPool.setMaxRecycledViews(1027,5);
                            QfModuleAdapter adapter = new ContentListAdapter(context,contentListEntiy,recycledViewPool);
                            adapter.setLine(item.getLine());
                            moduleAdapters.add(adapter);
                        }
                    }
                    break;
                case 2202:
                    // The same static parser as the other cases, called through the class name.
                    BaiduInfolEntity _baiduEntity = BaseQfDelegateAdapter.parseEntity(item.getData(),BaiduInfolEntity.class);
                    if (_baiduEntity != null) {
                        recycledViewPool.setMaxRecycledViews( 1036, 10);
                        QfModuleAdapter baiduInfoAdapter = new InfoFlowBaiduInfoAdapter(context,_baiduEntity,recycledViewPool,this);
                        baiduInfoAdapter.setLine(item.getLine());
                        moduleAdapters.add(baiduInfoAdapter);
                    }
                    break;

                case 101:
                    InfoFlowViewPagerAdEntity infoFlowViewPagerAdEntity = parseEntity(item.getData(),InfoFlowViewPagerAdEntity.class);
                    // An empty item list adds no module.
                    if (infoFlowViewPagerAdEntity != null && infoFlowViewPagerAdEntity.getItems().size()>0){
                        // Types 1, 4 and 5 share the main pager module. Types 2 and 3 build the
                        // same module with the same arguments. Any other type adds nothing.
                        if (infoFlowViewPagerAdEntity.getType() == 1 || infoFlowViewPagerAdEntity.getType() == 4 || infoFlowViewPagerAdEntity.getType() == 5){
                            QfModuleAdapter entityAdapter = new InfoFlowViewpagerAdMainAdapter(context, infoFlowViewPagerAdEntity,this,adapters);
                            entityAdapter.setLine(item.getLine());
                            moduleAdapters.add(entityAdapter);
                        }else if (infoFlowViewPagerAdEntity.getType() == 2){
                            // The page width is the screen width divided by 3.3023 and cut to an
                            // int. On a 1080-pixel-wide screen, 1080 / 3.3023 is about 327.04, so
                            // 327 is passed.
                            QfModuleAdapter entityAdapter = new InfoFlowViewpagerAdPaiAdapter(context, infoFlowViewPagerAdEntity, (int) (DisplayUtils.getScreenWidth(context) / 3.3023),this,adapters);
                            entityAdapter.setLine(item.getLine());
                            moduleAdapters.add(entityAdapter);
                        }else if (infoFlowViewPagerAdEntity.getType() == 3)
                        {
                            QfModuleAdapter entityAdapter = new InfoFlowViewpagerAdPaiAdapter(context, infoFlowViewPagerAdEntity, (int) (DisplayUtils.getScreenWidth(context) / 3.3023),this,adapters);
                            entityAdapter.setLine(item.getLine());
                            moduleAdapters.add(entityAdapter);
                        }
                    }
                    break;
                case 501:
                    GdtAdEntity gdtAdEntity = parseEntity(item.getData(), GdtAdEntity.class);
                    // 广点通广告，受开关配置控制
                    if (gdtAdEntity != null && DisplayUtils.getBoolean(R.bool.open_gdt)) {
                        // The module gets the item's line and the shared remove listener, through
                        // which it can take itself, and the next module when its viewType is above
                        // 0, out of the list.
                        QfModuleAdapter adapter = new InfoFlowGdtAdapter(context, gdtAdEntity, "5_5",item.getLine(),adRemoveListener);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 510:

                    SmartRenvoVexEntity cloud =
                            JsonUtils.parseObject(item.getData(),
                                    SmartRenvoVexEntity.class);
                    // This case parses with JsonUtils instead of parseEntity, so the JSONObject
                    // cast rule does not apply. It also rejects a position_type of 0.
                    if (cloud != null && cloud.getPosition_type() != 0) {
                        QfModuleAdapter entityAdapter =new SmartCloudAdapter(context, cloud, this);
                        entityAdapter.setLine(item.getLine());
                        moduleAdapters.add(entityAdapter);
                    }
                    break;
                case 201:
                    InfoFlowIconEntranceEntity entity201 = parseEntity(item.getData(), InfoFlowIconEntranceEntity.class);
                    if (entity201 != null) {
                        // Raises the pool limit for view type 1000 to 30. Case 320 writes 5 to the
                        // same key.
                        recycledViewPool.setMaxRecycledViews( 1000, 30);
                        QfModuleAdapter entryAdapter = new InfoFlowIconEntranceAdapter(context, entity201, recycledViewPool);
                        entryAdapter.setLine(item.getLine());
                        moduleAdapters.add(entryAdapter);
                    }
                    break;
                case 202:
                    InfoFlowPictureSlipEntity entity202 = parseEntity(item.getData(), InfoFlowPictureSlipEntity.class);
                    if (entity202 != null){
                        recycledViewPool.setMaxRecycledViews( 1001, 100);
                        QfModuleAdapter pictureSlipAdapter = new InfoFlowPictureSlipAdapter(context, entity202, recycledViewPool);
                        pictureSlipAdapter.setLine(item.getLine());
                        moduleAdapters.add(pictureSlipAdapter);
                    }
                    break;
                case 203:
                    InfoFlowPictureMixEntity entity203 = parseEntity(item.getData(), InfoFlowPictureMixEntity.class);
                    // Fewer than three items, or none, means no module.
                    if (entity203 != null && entity203.getItems() != null && entity203.getItems().size() >= 3) {
                        QfModuleAdapter<InfoFlowPictureMixEntity, InfoFlowPictureMixAdapter.PictureMixViewHolder> pictureMixAdapter = new InfoFlowPictureMixAdapter(context, entity203);
                        pictureMixAdapter.setLine(item.getLine());
                        moduleAdapters.add(pictureMixAdapter);
                    }
                    break;
                case 204:
                    InfoFlowCardEntity entity204 = parseEntity(item.getData(), InfoFlowCardEntity.class);
                    if (entity204 != null) {
                        recycledViewPool.setMaxRecycledViews( 1002, 5);
                        QfModuleAdapter cardAdapter = new InfoFlowCardAdapter(context, entity204, recycledViewPool);
                        cardAdapter.setLine(item.getLine());
                        moduleAdapters.add(cardAdapter);
                    }
                    break;
                case 205:
                    InfoFlowTxtEntranceEntity entity205 = parseEntity(item.getData(), InfoFlowTxtEntranceEntity.class);
                    // As in case 203, at least three items are required.
                    if (entity205 != null && entity205.getItems() != null && entity205.getItems().size() >= 3) {
                        QfModuleAdapter txtAdapter = new InfoFlowTxtEntranceAdapter(context, entity205);
                        txtAdapter.setLine(item.getLine());
                        moduleAdapters.add(txtAdapter);
                    }
                    break;
                case 206:
                    InfoFlowRollNoticeEntity rollNoticeEntity =parseEntity(item.getData(), InfoFlowRollNoticeEntity.class);
                    if (rollNoticeEntity != null) {
                        QfModuleAdapter rollNoticeAdapter = new InfoFlowRollNoticeAdapter(context, rollNoticeEntity);
                        rollNoticeAdapter.setLine(item.getLine());
                        moduleAdapters.add(rollNoticeAdapter);
                    }
                    break;
                case 207:
                    InfoFlowWeatherEntity infoFlowWeatherEntity =parseEntity(item.getData(), InfoFlowWeatherEntity.class);
                    if (infoFlowWeatherEntity != null) {
                        QfModuleAdapter adapter = new InfoFlowWeatherAdapter(context, infoFlowWeatherEntity);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 210:
                    // The data is written back to a JSON string and read with a TypeReference. The
                    // anonymous subclass keeps the generic item type, so the nested beans come out
                    // as InfoFlowPictureMixEntity.ItemsBean. Unlike parseEntity this accepts any
                    // data object, and fastjson errors are not caught here.
                    ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean> baseData210 = JSON.parseObject(JSON.toJSONString(item.getData()), new TypeReference<ModuleItemBaseData<InfoFlowPictureMixEntity.ItemsBean>>() {
                    });
                    if (baseData210 != null){
                        QfModuleAdapter infoFlowPictureMixGridAdapter = new InfoFlowPictureMixGridAdapter(context,baseData210);
                        infoFlowPictureMixGridAdapter.setLine(item.getLine());
                        moduleAdapters.add(infoFlowPictureMixGridAdapter);
                    }
                    break;
                case 211:
                    InfoFlowMasterEntity infoFlowMasterEntity = parseEntity(item.getData(), InfoFlowMasterEntity.class);
                    if (infoFlowMasterEntity != null) {
                        recycledViewPool.setMaxRecycledViews( 1003, 5);
                        QfModuleAdapter adapter = new InfoFlowMasterAdapter(context, infoFlowMasterEntity, recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 212:
                    InfoFlowTopicRecommendEntity infoFlowTopicRecommendEntity = parseEntity(item.getData(), InfoFlowTopicRecommendEntity.class);
                    if (infoFlowTopicRecommendEntity != null) {
                        recycledViewPool.setMaxRecycledViews( 1004, 5);
                        QfModuleAdapter adapter = new InfoFlowTopicRecommendAdapter(context, infoFlowTopicRecommendEntity, recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 213:
                    InfoFlowPaiHotEntity infoFlowPaiHotEntity = parseEntity(item.getData(), InfoFlowPaiHotEntity.class);
                    if (infoFlowPaiHotEntity != null) {
                        recycledViewPool.setMaxRecycledViews( 1011, 10);
                        QfModuleAdapter adapter = new InfoFlowPaiHotAdapter(context, infoFlowPaiHotEntity, recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 214:
                    InfoFlowSectionRecommendEntity infoFlowSectionRecommendEntity = parseEntity(item.getData(), InfoFlowSectionRecommendEntity.class);
                    // At least three items are required, as in cases 203 and 205.
                    if (infoFlowSectionRecommendEntity != null && infoFlowSectionRecommendEntity.getItems() != null && infoFlowSectionRecommendEntity.getItems().size() >= 3) {
                        recycledViewPool.setMaxRecycledViews( 1005, 7);
                        QfModuleAdapter adapter = new InfoFlowSectionRecommendAdapter(context, infoFlowSectionRecommendEntity, recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 215:
                    InfoFlowGoodsEntity infoFlowGoodsEntity = parseEntity(item.getData(), InfoFlowGoodsEntity.class);
                    if (infoFlowGoodsEntity != null) {
                        recycledViewPool.setMaxRecycledViews( 1006, 7);
                        QfModuleAdapter adapter = new InfoFlowGoodsAdapter(context, infoFlowGoodsEntity, recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 216:
                    InfoFlowTasksEntity infoFlowTasksEntity = parseEntity(item.getData(), InfoFlowTasksEntity.class);
                    if (infoFlowTasksEntity != null) {
                        QfModuleAdapter adapter = new InfoFlowTasksAdapter(context, infoFlowTasksEntity);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 217:
                    TextTopicEntiy textTopicEntiy = parseEntity(item.getData(),TextTopicEntiy.class);
                    if (textTopicEntiy != null){
                        recycledViewPool.setMaxRecycledViews( 1026,5);
                        QfModuleAdapter adapter = new TextTopicAdapter(context,textTopicEntiy,recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 218:
                    InfoFlowMakeFriendEntity makeFriendEntity = parseEntity(item.getData(),InfoFlowMakeFriendEntity.class);
                    if (makeFriendEntity != null){
                        recycledViewPool.setMaxRecycledViews(1033,100);
                        QfModuleAdapter adapter = new InfoFlowMakeFriendAdapter(context,makeFriendEntity,recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 219:
                    InfoFlowHotVideoEntity hotVideoEntity = parseEntity(item.getData(),InfoFlowHotVideoEntity.class);
                    if (hotVideoEntity != null){
                        QfModuleAdapter adapter = new InfoFlowHotVideoAdapter(context,hotVideoEntity);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2101:
                    //图片导航
                    InfoFlowPicNavigationEntity picNavigationEntity = parseEntity(item.getData(),InfoFlowPicNavigationEntity.class);
                    if (picNavigationEntity != null){
                        recycledViewPool.setMaxRecycledViews(1031,100);
                        QfModuleAdapter adapter = new InfoFlowPicNavigationAdapter(context,picNavigationEntity,recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2102:
                    //滚动新闻
                    HeadlineBannerEntiy headlineBannerEntiy = parseEntity(item.getData(),HeadlineBannerEntiy.class);
                    if (headlineBannerEntiy != null){
                        QfModuleAdapter adapter = new HeadlineAdapter(context,headlineBannerEntiy);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2103:
                    //大图滚动
                    InfoFlowBigPicBannerEntity infoFlowBigPicBannerEntity =
                            parseEntity(item.getData(),
                                    InfoFlowBigPicBannerEntity.class);
                    if (infoFlowBigPicBannerEntity != null) {
                        QfModuleAdapter adapter = new InfoFlowBigPicBannerAdapter(context,infoFlowBigPicBannerEntity);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2104:
                    //倒计时
                    InfoFlowCountDownEntity infoFlowCountDownEntity =
                            parseEntity(item.getData(), InfoFlowCountDownEntity.class);
                    if (infoFlowCountDownEntity != null) {
                        // When the countdown asks to be removed, it is taken out of the live list
                        // by identity and the feed is refreshed, whichever list it was first added
                        // to.
                        QfModuleAdapter adapter = new InfoFlowCountDownAdapter(context, infoFlowCountDownEntity,new InfoFlowCountDownAdapter.OnRemoveListener() {
                            @Override
                            public void onRemove(Adapter adapter) {
                                // List.remove(Object) matches with equals; if the adapter is no
                                // longer in the list, nothing is removed but update still redraws.
                                adapters.remove(adapter);
                                update();
                            }
                        });
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2105:
                    EventCalendarEntiy eventCalendarEntiy = parseEntity(item.getData(),EventCalendarEntiy.class);
                    if (eventCalendarEntiy != null){
                        recycledViewPool.setMaxRecycledViews(1029,5);
                        QfModuleAdapter adapter = new EventCalendarAdapter(context,eventCalendarEntiy,recycledViewPool);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                case 2106:
                    //文字矩阵
                    InfoFlowTextGridEntity infoFlowTextGridEntity =
                            parseEntity(item.getData(), InfoFlowTextGridEntity.class);
                    if (infoFlowTextGridEntity != null) {
                        QfModuleAdapter adapter =
                                new InfoFlowTextGridAdapter(context, infoFlowTextGridEntity);
                        adapter.setLine(item.getLine());
                        moduleAdapters.add(adapter);
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every non-null item, even when handlesBuiltInTypes is false and the switch was
        // skipped, so a subclass can add modules for any type code.
        appendModules(moduleAdapters,item);

    }

    // 更新天气信息
    public void updateWeather(HomeWeatherEntity weather) {
        // Only the first weather module found, in list order, is updated; any others keep their
        // old data.
        List<InfoFlowWeatherAdapter> infoFlowWeatherAdapters = findAdapters(InfoFlowWeatherAdapter.class);
        if (infoFlowWeatherAdapters != null && !infoFlowWeatherAdapters.isEmpty()) {
            InfoFlowWeatherAdapter infoFlowWeatherAdapter = infoFlowWeatherAdapters.get(0);
            InfoFlowWeatherEntity entity = infoFlowWeatherAdapter.getEntity();
            if (weather != null && entity != null) {

                // Tips are kept when the new weather text is empty. City, weather type and icon
                // are always overwritten, with null if the source has none.
                if (!StringUtils.isEmpty(weather.getWeather())) {
                    entity.setTips(weather.getWeather());
                }
                entity.setCity(weather.getCity_name());
                entity.setWeather_type(weather.getWeather_type());
                entity.setIcon(weather.getWeather_pic());
            }
            // The row is redrawn even when weather or the entity is null and no field changed. The
            // module notifies its own row, which is not its index when earlier modules show
            // several rows.
            infoFlowWeatherAdapter.notifyItemChanged(0);
        }
    }

    /**
     * True only while the footer shows the load-more prompt, state 1104.
     */
    public boolean isLoadMoreState() {
        return footerState == 1104;
    }

    /**
     * The index counts modules, not rows: a module showing three rows is one index. An index
     * outside the list makes List.remove throw before anything is redrawn.
     */
    public void removeModuleAt(int index) {
        getModules().remove(index);
        refreshModules(getModules());
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole feed: the list is emptied first, so addDataEntity's single refresh shows
     * only the new head and feed modules.
     */
    public void replaceDataEntity(ModuleDataEntity.DataEntity dataEntity){
        adapters.clear();
        addDataEntity(dataEntity);
    }

    /**
     * Like replaceDataEntity, but for a flat item list; a null list leaves the feed empty after
     * the refresh.
     */
    public  void replaceItems(List<ModuleItemEntity> items){
        adapters.clear();
        addItems(items);
    }
    /**
     * 清空所有模块
     */
    public void clearAdapters() {
        // Only empties the list. DelegateAdapter keeps showing the old modules until
        // refreshModules or update runs, and addItem calls made in the meantime build on the empty
        // list.
        adapters.clear();
    }

    /**
     * 重置所有模块
     */
    public void resetAdapters() {
        // Empties the list and pushes the empty state at once, so only the footer row remains on
        // screen.
        adapters.clear();
        refreshModules(adapters);
        notifyDataSetChanged();
    }

    /**
     * 根据模块类名获取已添加的同名模块对象
     * @return 返回不为null的同名模块列表
     */
    public <E extends QfModuleAdapter> List<E> findAdapters(Class<E> clazz) {
        // Searches the live module list; the result is a new list, so editing it does not change
        // the feed.
        return filterAdapters(getModules(), clazz);
    }
    public <E extends QfModuleAdapter> List<E> filterAdapters(List<QfModuleAdapter> adapters, Class<E> clazz) {
        List<E> moduleAdapters = new ArrayList<>();
        for (QfModuleAdapter moduleAdapter : adapters) {
            // The class must match exactly, so subclasses of clazz are not returned. That exact
            // match is also why the unchecked cast to E holds.
            if (moduleAdapter.getClass().equals(clazz)) {
                moduleAdapters.add((E) moduleAdapter);
            }
        }
        return moduleAdapters;
    }

    /**
     * Returns module indexes, not row positions. For modules [A, B, A] and clazz A the result is
     * [0, 2]; with no match it is an empty array.
     */
    public int[] findAdapterPositions(Class clazz) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < getModules().size(); i++) {
            if (getModules().get(i).getClass().equals(clazz))
                indexes.add(i);
        }
        int[] indexArray = new int[indexes.size()];
        for (int i = 0; i < indexes.size(); i++) {
            indexArray[i] = indexes.get(i);
        }
        return indexArray;

    }

    public void setNomoreText(String nomoreText) {
        this.nomoreText = nomoreText;
    }

    /**
     * 根据数据决定是否加载更多
     */
    public void updateFooterState(BaseEntity<ModuleDataEntity.DataEntity> entityBaseEntity){
        // A null response leaves the footer at "no more" (1105). Otherwise a non-empty feed list
        // switches to load-more (1104), and a null or empty one to 1105. Head items are not looked
        // at.
        if (entityBaseEntity == null) {
            setFooterState(1105);
        } else {
            List<ModuleItemEntity> feed = entityBaseEntity.getData().getFeed();
            if (feed != null && feed.size() != 0) {
                setFooterState(1104);
            } else {
                setFooterState(1105);
            }
        }
    }

    /**
     * 设置footerview颜色
     */
    public void setFooterBackgroundColor(int footerBackgroundColor) {
        this.footerBackgroundColor = footerBackgroundColor;
    }

    /**
     * The footer row is not a module, so it is rebound by notifying the last module, which makes
     * DelegateAdapter redraw.
     */
    public void setFooterState(int state) {
        footerState = state;
        // With no modules nothing is notified, and the footer keeps its old look until the next
        // refresh.
        if (adapters.size() > 0) {
            int lastIndex = adapters.size() - 1;
            adapters.get(lastIndex).notifyDataSetChanged();
        }
    }

    public List<QfModuleAdapter> getModules() {
        return adapters;
    }

    public Context getContext() {
        return context;
    }

    public int getFooterState() {
        return footerState;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public interface OnFooterClickListener {

        public void onFooterClick(int footerState);
    }


    public void setFooterClickListener(OnFooterClickListener clickListener) {
        footerClickListener = clickListener;
    }

    // item长按回调
    public interface OnItemLongClickListener {

        public void onItemLongClick(QfModuleAdapter adapter, int position);
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public OnItemLongClickListener longClickListener;


    //用于绑定不同模块的数据
    public void refreshModules(List<QfModuleAdapter> adapters){
        // clear() drops DelegateAdapter's current sub-adapters, and setAdapters installs the given
        // ones in list order; row positions are recomputed from them.
        clear();
        //将自定义的 Adapter 转化成 DelegateAdapter.Adapter
        List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        // A fresh copy typed as DelegateAdapter.Adapter is handed over. Later edits to the
        // adapters field are therefore not seen until this method runs again.
        adapterList.addAll(adapters);
        setAdapters(adapterList);
    }

    /**
     * Used by the remove callbacks after they edit the list: it pushes the current list and
     * redraws every row.
     */
    public void update(){
        refreshModules(adapters);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row more than all modules together: the footer. With zero modules the count is 1, so
        // the footer is still shown.
        return super.getItemCount() + 1;
    }

    //为新增的加载更多ViewHolder指定viewType
    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer. For example, with modules totalling 7 rows,
        // getItemCount is 8 and position 7 gets view type 9999; positions 0 to 6 go to
        // DelegateAdapter.
        if (position == getItemCount() - 1) {
            return 9999;
        }
        return super.getItemViewType(position);
    }

    //为加载更多的ViewHolder添加动态数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // Only holders made for view type 9999 are footers; every other holder belongs to a
        // module.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // Each known state shows exactly one footer view, or none for 1107. A state code
            // outside 1103 to 1109 changes no visibility, so the views keep what the previous bind
            // set.
            switch (getFooterState()) {
                // 没有更多
                case 1105:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    // An empty or null nomoreText leaves whatever text the view already has, which
                    // is the layout text unless an earlier bind set another.
                    if (!TextUtils.isEmpty(nomoreText)) {
                        footerViewHolder.nomoreView.setText(nomoreText);

                    }
                    footerViewHolder.nomoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                // 加载更多
                case 1104:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.nomoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                // 网络错误，点击重试
                case 1106:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.VISIBLE);
                    footerViewHolder.nomoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                // 加载中
                case 1103:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.nomoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                // 全部隐藏
                case 1107:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.nomoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    break;

                // 空视图
                case 1108:
                    footerViewHolder.emptyView.setVisibility(View.VISIBLE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.nomoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    footerViewHolder.loadAllView.setVisibility(View.GONE);
                    break;

                // 加载全部
                case 1109:
                    footerViewHolder.loadAllView.setVisibility(View.VISIBLE);
                    footerViewHolder.emptyView.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.againView.setVisibility(View.GONE);
                    footerViewHolder.nomoreView.setVisibility(View.GONE);
                    footerViewHolder.loadMoreView.setVisibility(View.GONE);
                    break;

            }
            // The four click listeners are set on every bind. Each reports its own fixed code, so
            // tapping againView always reports 1106, even if its view was hidden and state has
            // moved on.
            footerViewHolder.againView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        footerClickListener.onFooterClick(1106);
                    }
                }
            });
            footerViewHolder.loadAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (footerClickListener != null) {
                        footerClickListener.onFooterClick(1109);
                    }

                }
            });
            //空视图
            footerViewHolder.emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        footerClickListener.onFooterClick(1108);
                    }
                }
            });

            footerViewHolder.nomoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        footerClickListener.onFooterClick(1105);
                    }
                }
            });
            // Applied only when a color was set. After it has been set once, it stays on this
            // holder even if the field is later put back to -1.
            if (footerBackgroundColor != -1) {
                // 自定义底部的颜色

                footerViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(footerBackgroundColor));

            }
        } else {
            // The payloads are not passed on: module rows always get a full bind through the
            // two-argument method.
            super.onBindViewHolder(holder, position);
            // 长按管理
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // position is captured at bind time, and a new listener replaces the old
                        // one on every bind. A module may show several rows, so the module is the
                        // first one whose rows reach past position.
                        int index = 0;
                        // The running end is the number of rows covered by modules 0 through
                        // index. With module row counts [2, 1, 3] and position 3, end starts at 2
                        // (2 ≤ 3 gives index 1), then becomes 3 (3 ≤ 3 gives index 2), then 6,
                        // which stops the loop. Module 2 owns rows 3 to 5, so it is reported.
                        for (int end = adapters.get(0).getItemCount(); end <= position; end += adapters.get(index).getItemCount()) {
                            index++;
                        }
                        longClickListener.onItemLongClick(adapters.get(index), position);
                        return true;
                    }
                });
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reached only for the last row, through the view type from getItemViewType; the footer
        // layout is inflated without attaching it to the parent.
        if (viewType == 9999) {
            View root = LayoutInflater.from(context).inflate(
                    R.layout.item_footer, parent, false);
            return new FooterViewHolder(root);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The footer lies past every module's range, so it is kept away from DelegateAdapter,
        // which passes these calls on to the module that owns the row.
        if (holder instanceof FooterViewHolder) {
            return;
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            return;
        }
        // Exceptions from a module's detach handling are printed and dropped, so one failing
        // module does not stop the list from detaching rows.
        try {
            super.onViewDetachedFromWindow(holder);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // As with attach and detach, footer holders are not given to DelegateAdapter.
        if (holder instanceof FooterViewHolder) {
            return;
        }
        super.onViewRecycled(holder);
    }

    /**
     * Holds the footer's views so onBindViewHolder can switch their visibility without looking
     * them up again; the footer layout must contain every id read here.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView nomoreView;
        public TextView againView;
        public TextView loadMoreView;
        public TextView loadAllView;
        public ProgressBar progressBar;
        public RelativeLayout emptyView;
        public FrameLayout rootLayout;


        public FooterViewHolder(View view) {
            super(view);
            nomoreView = (TextView) view.findViewById(R.id.tv_footer_nomore);
            againView = (TextView) view.findViewById(R.id.tv_footer_again);
            loadMoreView = (TextView) view.findViewById(R.id.tv_footer_loadmore);
            loadAllView = (TextView) view.findViewById(R.id.tv_footer_load_all);
            progressBar = (ProgressBar) view.findViewById(R.id.pro_footer);
            LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
            emptyView = view.findViewById(R.id.rl_pai_reply_empty);
            rootLayout = view.findViewById(R.id.fl_root);

        }
    }

    /**
     * Turns a fastjson JSONObject into an instance of cl by writing it to a JSON string and
     * parsing it back. The result is cast unchecked to the caller's T, so T must match cl, or the
     * assignment at the call site throws.
     */
    public static  <T> T parseEntity(Object object,Class cl){
        try{
            // Data of any other type fails this cast and yields null. A null object passes the
            // cast, and the next line then throws a NullPointerException, which is not caught.
            // Parse errors from fastjson are not caught either.
            JSONObject jsonObject = (JSONObject) object;
            String json = jsonObject.toJSONString();
            return (T) JSON.parseObject(json, cl);
        }catch (ClassCastException e){
            //数据类型不对
            return null;
        }
    }
    /**
     * Assigned in the constructor and passed by case 501 to every ad module it creates; it edits
     * the live adapters list and then calls update.
     */
    public InfoFlowGdtAdapter.OnAdRemoveListener adRemoveListener;
}
