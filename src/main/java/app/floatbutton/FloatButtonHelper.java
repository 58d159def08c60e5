/*
 * Builds floating publish buttons from server settings and places them on a FrameLayout.
 * buildFloatEntrance turns a FloatBtnEntity into a FloatEntrance: type 3 is a single button and
 * type 2 is a fold-out menu. addEntranceToLayout first removes any earlier tagged buttons, then
 * either adds one FloatingActionButton or adds a FloatingActionsMenu over a gradient overlay.
 * Remote icons are fetched on a worker thread and handed back through a Handler as message what ==
 * 2, which then calls applyBitmapToButton. A scroll listener on the first RecyclerView in the
 * layout hides the button while the list moves; it is stored as a tag so removeFloatButtons can
 * detach it.
 */
package app.floatbutton;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.retrofit.HostManager;
import com.dorvoria.forum.entity.FloatBtnEntity;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

import app.common.log.Logger;
import lib.utils.drawable.DrawableTintHelper;
import app.client.core.constants.AppConstants;
import app.renvovex.DisplayUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FloatButtonHelper {

    /**
     * Passes its arguments unchanged to applyBitmapToButton. The download Handler in
     * createFloatingButton passes mode 0 (icon), and the one in populateMenu passes mode 1
     * (background).
     */
    public static void applyIconBitmap(Context context, String tintColor, FloatingActionButton floatingActionButton, Bitmap bitmap, int mode) {
        applyBitmapToButton(context, tintColor, floatingActionButton, bitmap, mode);
    }

    /**
     * 递归搜索布局中首个找到的RecyclerView
     *
     * @param container ViewGroup容器
     * @return RecyclerView
     */
    public static RecyclerView findRecyclerView(ViewGroup container) {
        // Searches depth-first in child order, so a RecyclerView nested in an earlier child wins
        // over a direct RecyclerView child that comes later. For example, with children
        // [LinearLayout{rvA}, rvB], rvA is returned. An empty container, or one with no
        // RecyclerView at any depth, gives null.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            } else if (child instanceof ViewGroup) {
                RecyclerView nestedRv = findRecyclerView((ViewGroup) child);
                if (nestedRv != null) {
                    return nestedRv;
                }
            }
        }
        return null;
    }

    /**
     * 创建一个覆盖聚合菜单的渐变遮罩视图。
     *
     * @param context 上下文。
     * @return 配置好的View对象。
     */
    public static View createGradientOverlay(Context context,int height) {
        View overlay = new View(context);

        // 1. 定义渐变颜色和方向
        final int[] gradientColors = {
                Color.parseColor("#00ffffff"), // 顶部颜色 (透明白色)
                Color.parseColor("#ffffff")  // 底部颜色 (纯白色)
        };
        final GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

        // 2. 设置渐变背景
        GradientDrawable maskDrawable = new GradientDrawable(gradientOrientation, gradientColors);
        overlay.setBackground(maskDrawable);

        // 3. 设置布局参数 (填满父容器)
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The height parameter is used as the top margin when it is 0 or more. A negative height,
        // such as the -1 passed by addFloatEntrance and addModuleEntrance, falls back to a fixed
        // offset below the top.
        if(height>=0){
            lp.topMargin = height;
        }else{
            if (Build.VERSION.SDK_INT >= 20) {
                // On API 20 and above the context is cast to Activity, so this default path needs
                // an Activity context; any other context throws ClassCastException. With a 24 px
                // status bar and 50 dp = 150 px, the margin is 174 px.
                lp.topMargin = DisplayUtils.getStatusBarHeight((Activity) context) + DisplayUtils.dp2px(context, 50.0F);
            } else {
                lp.topMargin = DisplayUtils.dp2px(context, 50.0F);
            }
        }

        // These are FrameLayout params, so the overlay only lays out as intended inside a
        // FrameLayout. addEntranceToLayout places it in one.
        overlay.setLayoutParams(lp);

        // 4. 初始隐藏
        overlay.setVisibility(View.GONE);

        // The overlay starts GONE. FloatMenuListener and MenuShowTask show it when the menu
        // expands and hide it again when it collapses.
        return overlay;
    }


    /**
     * 根据自定义发布按钮列表实体类构建对应的单个浮窗按钮信息。
     *
     * @param floatBtnEntity 自定义发布按钮列表实体类
     * @param context        上下文
     * @return 对应单个浮窗按钮信息
     */
    public static FloatEntrance buildFloatEntrance(FloatBtnEntity floatBtnEntity, Context context) {
        // A null result makes addEntranceToLayout do nothing, so no button is added.
        if (floatBtnEntity == null) {
            // floatBtns不存在，不需要填写单独图标和聚合菜单
            Logger.log("FloatButtonHelper", "floatBtns为空，不需要增加发布按钮");
            return null;
        }
        FloatEntrance floatEntrance = new FloatEntrance();
        // A fold value of 0 gives type 3 (single button) and 1 gives type 2 (menu). Any other fold
        // value returns a FloatEntrance with none of its fields set here.
        if (floatBtnEntity.getFold() == 0) {
            // 单独图标

            // 只需要获取list[0]进行相关处理即可
            FloatBtnEntity.ListEntity listEntity = floatBtnEntity.getList().get(0);
            // Only the first list entry is read, so the list must hold at least one entry. Any
            // further entries are ignored in this mode.
            floatEntrance.setType(3);

            // 因为点击产生的跳转仍旧使用已有的跳转方法，需要处理成如下这种形式：context.getString(R.string.app_name_pinyin) + "://paipublishvideo"
            // 直接图标
            if (TextUtils.isEmpty(listEntity.getIcon()) || TextUtils.isEmpty(listEntity.getDirect())) {
                // 本地图标
                switch (listEntity.getDirect_type()) {
                    // If either the icon or the direct is empty, both are replaced by a local icon
                    // and target chosen from direct_type. The icon is stored as the decimal string
                    // of a mipmap resource id. A direct_type with no matching case, such as 6,
                    // leaves both unset.
                    case 1:
                        floatEntrance.setIcon(String.valueOf(R.mipmap.tab1_entrance_list_0_img));
                        floatEntrance.setDirect(context.getString(R.string.app_name_pinyin) + "://paipublishvideo");
                        break;
                    case 2:
                        floatEntrance.setIcon(String.valueOf(R.mipmap.tab1_entrance_list_1_img));
                        floatEntrance.setDirect(context.getString(R.string.app_name_pinyin) + "://paipublish");
                        break;
                    case 3:
                        floatEntrance.setIcon(String.valueOf(R.mipmap.tab1_entrance_list_2_img));
                        floatEntrance.setDirect(context.getString(R.string.app_name_pinyin) + "://forumpublish?need_login=true");
                        break;
                    case 4:
                        floatEntrance.setIcon(String.valueOf(R.mipmap.tab5_entrance_list_0_img));
                        // This case is the only one whose target is a fixed https address rather
                        // than a link built on the app-name scheme.
                        floatEntrance.setDirect("https://api.example/store-view/assign/index");
                        break;
                    case 5:
                        floatEntrance.setIcon(String.valueOf(R.mipmap.tab5_entrance_list_2_img));
                        floatEntrance.setDirect(context.getString(R.string.app_name_pinyin) + "://publishclassify?need_login=true");
                        break;
                    case 7:
                        floatEntrance.setIcon(String.valueOf(R.mipmap.tab5_entrance_list_1_img));
                        floatEntrance.setDirect(context.getString(R.string.app_name_pinyin) + "://encounter?need_login=true");
                        break;
                }

            } else {
                // 网络图标
                floatEntrance.setIconUrl(listEntity.getIcon());
                // The remote icon leaves the local icon unset. That is why createFloatingButton,
                // seeing a non-empty iconUrl, takes its download branch.
                floatEntrance.setDirect(listEntity.getDirect());
            }
            // icon_color_type: 0 无 1 主题色 2 自定义颜色
            // 背景色
            floatEntrance.setBg_color_type(listEntity.getIcon_color_type());
            // The bg_color set here is later used by createFloatingButton to tint the icon. Type 0
            // stores "" (no tint) and type 1 stores the theme's main color. Type 2 stores the
            // custom color, adding "#" when absent, so "ff5500" becomes "#ff5500". Any other type
            // leaves bg_color unset.
            switch (listEntity.getIcon_color_type()) {
                case 0:
                    floatEntrance.setBg_color("");
                    break;
                case 1:
                    floatEntrance.setBg_color(ConfigHelper.getColorMain(context));
                    break;
                case 2:
                    // The check is contains, not startsWith, and type 2 needs a non-null
                    // icon_color. The result must later be parseable by Color.parseColor.
                    if (listEntity.getIcon_color().contains("#")) {
                        floatEntrance.setBg_color(listEntity.getIcon_color());
                    } else {
                        floatEntrance.setBg_color("#" + listEntity.getIcon_color());
                    }
                    break;
            }
        } else if (floatBtnEntity.getFold() == 1) {
            // 聚合图标
            floatEntrance.setType(2);
            // One Entrance is built per list entry, in list order. It uses the same icon and
            // direct rules as the single-button case, but the color goes into tintColor instead of
            // bg_color.
            List<Entrance> entranceList = new ArrayList<>();
            for (FloatBtnEntity.ListEntity listEntity : floatBtnEntity.getList()) {
                Entrance entrance = new Entrance();
                // 因为点击产生的跳转仍旧使用已有的跳转方法，需要处理成如下这种形式：context.getString(R.string.app_name_pinyin) + "://paipublishvideo"
                // 直接图标
                if (TextUtils.isEmpty(listEntity.getIcon()) || TextUtils.isEmpty(listEntity.getDirect())) {
                    // 本地图标
                    switch (listEntity.getDirect_type()) {
                        // This is the same direct_type mapping as in the single-button branch.
                        // Keep the two switches in step when adding a type.
                        case 1:
                            entrance.setIcon(String.valueOf(R.mipmap.tab1_entrance_list_0_img));
                            entrance.setDirect(context.getString(R.string.app_name_pinyin) + "://paipublishvideo");
                            break;
                        case 2:
                            entrance.setIcon(String.valueOf(R.mipmap.tab1_entrance_list_1_img));
                            entrance.setDirect(context.getString(R.string.app_name_pinyin) + "://paipublish");
                            break;
                        case 3:
                            entrance.setIcon(String.valueOf(R.mipmap.tab1_entrance_list_2_img));
                            entrance.setDirect(context.getString(R.string.app_name_pinyin) + "://forumpublish?need_login=true");
                            break;
                        case 4:
                            entrance.setIcon(String.valueOf(R.mipmap.tab5_entrance_list_0_img));
                            entrance.setDirect("https://api.example/store-view/assign/index");
                            break;
                        case 5:
                            entrance.setIcon(String.valueOf(R.mipmap.tab5_entrance_list_2_img));
                            entrance.setDirect(context.getString(R.string.app_name_pinyin) + "://publishclassify?need_login=true");
                            break;
                        case 7:
                            entrance.setIcon(String.valueOf(R.mipmap.tab5_entrance_list_1_img));
                            entrance.setDirect(context.getString(R.string.app_name_pinyin) + "://encounter?need_login=true");
                            break;
                    }

                } else {
                    // 网络图标
                    entrance.setIconUrl(listEntity.getIcon());
                    entrance.setDirect(listEntity.getDirect());
                }
                // icon_color_type: 0 无 1 主题色 2 自定义颜色
                // 图标着色
                switch (listEntity.getIcon_color_type()) {
                    // The tint mapping is the same as above: 0 gives "" (untinted), 1 gives the
                    // theme color, and 2 gives the custom color with "#" added when missing.
                    case 0:
                        entrance.setTintColor("");
                        break;
                    case 1:
                        entrance.setTintColor(ConfigHelper.getColorMain(context));
                        break;
                    case 2:
                        if (listEntity.getIcon_color().contains("#")) {
                            entrance.setTintColor(listEntity.getIcon_color());
                        } else {
                            entrance.setTintColor("#" + listEntity.getIcon_color());
                        }
                        break;
                }
                // An entry is added even when its direct_type matched no case. Such an entry
                // becomes a menu button with no icon and no target.
                entranceList.add(entrance);
            }

            // 设置聚合列表数据
            floatEntrance.setEntrance_list(entranceList);
            // 设置聚合按钮背景
            if (!TextUtils.isEmpty(floatBtnEntity.getBg())) {
                // A bg without "#" gets one prefixed, and an empty bg falls back to the theme
                // color. populateMenu parses this value for the expand button, so it must always
                // be a valid color string.
                if (floatBtnEntity.getBg().contains("#")) {
                    floatEntrance.setAggregation_bg_color(floatBtnEntity.getBg());
                } else {
                    floatEntrance.setAggregation_bg_color("#" + floatBtnEntity.getBg());
                }
            } else {
                // 设置一个默认
                floatEntrance.setAggregation_bg_color(ConfigHelper.getColorMain(context));
            }
        }
        // For the single-button case only type, icon or iconUrl, direct, bg_color_type and
        // bg_color are filled. For the menu case only type, entrance_list and aggregation_bg_color
        // are filled.
        return floatEntrance;
    }

    /**
     * Starts a new thread for each call, fetches the url, decodes it and posts the bitmap to the
     * given Handler. Any exception is printed and no message is sent, so the button simply keeps
     * no icon.
     */
    public static void downloadBitmap(Handler h, String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is built for each download, and it carries the host-setting
                    // interceptor used by the app's other requests.
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HostManager.SERVER_SETTING).build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    // execute() is synchronous, which is why it runs on this worker thread:
                    // Android rejects network calls on the main thread. decodeStream returns null
                    // for data it cannot decode, and that null is still posted.
                    InputStream inputStream = client.newCall(builder.build()).execute().body().byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    Message message = Message.obtain();
                    // what == 2 is the value both download Handlers check before treating obj as a
                    // Bitmap.
                    message.what = 2;
                    message.obj = bitmap;
                    h.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 根据实体类创建一个悬浮按钮。
     *
     * @param context      上下文。
     * @param entrance     图标信息(图标类型、图标地址、点击跳转直接访问、图标ICON颜色信息)。
     * @param layoutParams 按钮布局参数。
     * @return 单个的悬浮按钮。
     */
    public static FloatingActionButton createFloatingButton(Context context, FloatEntrance entrance, ViewGroup.LayoutParams layoutParams) {
        // Normal and pressed colors of 0 are fully transparent, so only the icon drawable is
        // visible with no colored circle behind it. The layout params come from the sized menu in
        // addEntranceToLayout.
        FloatingActionButton button = new FloatingActionButton(context);
        button.setLayoutParams(layoutParams);
        button.setIconFill(true);
        button.setColorPressed(0);
        button.setColorNormal(0);
        if (!TextUtils.isEmpty(entrance.getIconUrl())) {

            // 处理iconUrl
            try {
                // The no-argument Handler binds to the calling thread's Looper, so this method
                // must be called on a Looper thread such as the main thread. The downloaded bitmap
                // is then applied on that thread.
                Handler h = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 2) {
                            // 显示下载好的Bitmap
                            Bitmap bitmap = (Bitmap) msg.obj;
                            // Mode 0 sets the bitmap as the icon, tinted with bg_color when that
                            // is non-empty.
                            FloatButtonHelper.applyIconBitmap(context, entrance.getBg_color(), button, bitmap, 0);
                        }
                    }
                };
                downloadBitmap(h, entrance.getIconUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String color = entrance.getBg_color();
            // getIcon holds the resource id string written by buildFloatEntrance, and it is looked
            // up by that entry name.
            Drawable drawable = ResourcesHelper.getMipmapDrawableByEntryName(context, entrance.getIcon());
            // 有可能只设置了图标没设置颜色
            if (TextUtils.isEmpty(color)) {
                button.setIconDrawable(drawable);
            } else {
                // A non-empty bg_color must parse; Color.parseColor throws
                // IllegalArgumentException otherwise.
                drawable = DrawableTintHelper.tint(drawable, Color.parseColor(color));
                button.setIconDrawable(drawable);
            }
        }
        // Clicking opens the entrance's direct target; the third argument passed is false.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.openDirect(context, entrance.getDirect(), false);
            }
        });
        return button;
    }

    /**
     * 添加发布按钮
     *
     * @param floatEntrance 对应单个浮窗按钮信息
     * @param layout        布局
     */
    public static void addFloatEntrance(FloatEntrance floatEntrance, FrameLayout layout) {
        // The -1 selects the default overlay offset in createGradientOverlay.
        addEntranceToLayout(floatEntrance, layout, -1);
    }

    /**
     * A null entrance does nothing and leaves any existing buttons in place. Removal happens
     * before adding, so calling this again replaces the buttons instead of stacking them. Types
     * other than 2 and 3 remove the old buttons and add nothing.
     */
    public static void addEntranceToLayout(FloatEntrance floatEntrance, FrameLayout layout,int height) {
        Context context=layout.getContext();
        if (floatEntrance != null) {
            // 移除之前已有的float button
            removeFloatButtons(layout);
            int type = floatEntrance.getType();
            // 初始化视图
            FrameLayout submenu = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_floating_actions_menu, null, false);
            // The menu is taken from the inflated layout only to reuse its layout params and, for
            // type 2, the menu itself.
            FloatingActionsMenu menu = submenu.findViewById(R.id.floatingActionMenu);

            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) menu.getLayoutParams();
            // Both sides are one eighth of the screen width; for example, 1080 px wide gives a 135
            // × 135 px button. The single button reuses these params.
            params.width = AppConstants.screenWidth / 8;
            params.height = AppConstants.screenWidth / 8;
            menu.setLayoutParams(params);

            if (type == 3) {
                // 单独图标
                FloatingActionButton addFab = createFloatingButton(context, floatEntrance, menu.getLayoutParams());
                // The tag is how removeFloatButtons finds this button on the next call.
                addFab.setTag("float_button");
                attachScrollListener(context, layout, addFab);
                // Index 1 places the button above child 0 and below any later children. The layout
                // must already hold at least one child, or addView throws
                // IndexOutOfBoundsException.
                layout.addView(addFab, 1);
            } else if (type == 2) {

                View overlay = createGradientOverlay(context,height);
                overlay.setTag("float_button_overlay");
                // This detaches the menu from its inflated parent. A view that still has a parent
                // cannot be added to the layout below; addView would throw IllegalStateException.
                submenu.removeAllViews();
                // Only the menu's expand button is hidden during scrolling, not the whole menu
                // view.
                attachScrollListener(context, layout, menu.findViewById(R.id.fab_expand_menu_button));
                populateMenu(context, floatEntrance, menu, overlay);
                // Tapping the overlay collapses the menu, and FloatMenuListener then hides and
                // disables the overlay.
                overlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu.collapse();
                    }
                });
                menu.setTag("float_button_menu");
                // The overlay goes at index 1 and the menu at 2, so the menu draws above the
                // overlay that covers the page. The layout needs at least one existing child.
                layout.addView(overlay, 1);
                layout.addView(menu, 2);
            }
        }
    }

    /**
     * 为指定页面添加浮窗按钮（自动适配滚动隐藏）
     *
     * @param module 包含浮窗配置的模块
     * @param layout 目标布局容器
     */
    public static void addModuleEntrance(com.qianfanyun.skinlibrary.bean.config.Module module, FrameLayout layout) {
        // The -1 selects the default overlay offset.
        addModuleEntranceAt(module,layout,-1);
    }

    public static void addModuleEntranceAt(com.qianfanyun.skinlibrary.bean.config.Module module, FrameLayout layout,int height) {
        // A null module returns before any removal, so buttons from an earlier call stay in place.
        if (module == null) {
            return;
        }
        // A module without a float entrance passes null, which addEntranceToLayout ignores.
        FloatEntrance floatEntrance= module.getFloat_entrance();
        addEntranceToLayout(floatEntrance, layout,height);

    }

    /**
     * 从布局中移除所有浮窗按钮
     *
     * @param viewGroup 包含浮窗的布局容器
     */
    public static void removeFloatButtons(ViewGroup viewGroup) {
        // Each pass removes at most one view per tag, so repeating the pass also clears
        // duplicates. findViewWithTag searches the whole subtree, including viewGroup itself,
        // while removeView only affects direct children of viewGroup.
        for (int k = 0; k < viewGroup.getChildCount(); k++) {
            View floatButton = viewGroup.findViewWithTag("float_button");
            if (floatButton != null) {
                viewGroup.removeView(floatButton);
            }

            View buttonMenu = viewGroup.findViewWithTag("float_button_menu");
            if (buttonMenu != null) {
                viewGroup.removeView(buttonMenu);
            }

            View overlay = viewGroup.findViewWithTag("float_button_overlay");
            if (overlay != null) {
                viewGroup.removeView(overlay);
            }
        }
        // The removed buttons' scroll listener goes with them.
        RecyclerView rv = findRecyclerView(viewGroup);
        // This takes off the listener that attachScrollListener stored under the
        // float_button_scroll_listener tag on the first RecyclerView.
        if (rv != null) {
            rv.removeOnScrollListener((RecyclerView.OnScrollListener) rv.getTag(R.id.float_button_scroll_listener));
        }
    }


    /**
     * Mode 1 sets the bitmap as the background (menu sub-buttons), and other modes set it as the
     * icon. A non-empty tintColor tints it and must be parseable.
     */
    public static void applyBitmapToButton(Context context, String tintColor, FloatingActionButton fab, Bitmap bitmap, int mode) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (TextUtils.isEmpty(tintColor)) {
            if (mode == 1) {
                fab.setBackground(drawable);
            } else {
                fab.setIconDrawable(drawable);
            }
        } else {
            // The tinted drawable replaces the plain one. An unparseable tintColor throws
            // IllegalArgumentException from Color.parseColor on the Handler's thread.
            drawable = DrawableTintHelper.tint(drawable, Color.parseColor(tintColor));
            if (mode == 1) {
                fab.setBackground(drawable);
            } else {
                fab.setIconDrawable(drawable);
            }
        }
    }


    /**
     * 添加FAB时自动绑定列表滚动隐藏
     *
     * @param context       上下文
     * @param layout        布局容器
     * @param targetFab     FAB实例
     *
     */
    public static void attachScrollListener(Context context, FrameLayout layout, View targetFab) {
        // Only the first RecyclerView found depth-first is watched; with none, the button never
        // auto-hides.
        RecyclerView rv = findRecyclerView(layout);
        if (rv != null) {
            // Each animation is created once and reused for every state change of this listener.
            final Animation showAnim = FloatAnimationHelper.showAnimation(context, null);
            final Animation hideAnim = FloatAnimationHelper.hideAnimation(context, null);
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                    super.onScrollStateChanged(recyclerView, state);
                    // The button is hidden while the list is dragged or settling after a fling.
                    // The visibility check keeps the animation from restarting, so DRAGGING
                    // followed by SETTLING hides it only once.
                    if (state == RecyclerView.SCROLL_STATE_DRAGGING || state == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (targetFab.getVisibility() != View.GONE) {
                            targetFab.setVisibility(View.GONE);
                            targetFab.startAnimation(hideAnim);
                        }
                    } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        // On IDLE the button is shown again, but only if it is not already
                        // visible, so the show animation plays once per scroll.
                        if (targetFab.getVisibility() != View.VISIBLE) {
                            targetFab.setVisibility(View.VISIBLE);
                            targetFab.startAnimation(showAnim);
                        }
                    }
                }
            };
            // Kept on the list so that removeFloatButtons can take it off again.
            rv.setTag(R.id.float_button_scroll_listener, listener);
            // Each call adds a new listener and overwrites the tag. Only the most recent listener
            // is reachable from removeFloatButtons.
            rv.addOnScrollListener(listener);
        }
    }

    public static void populateMenu(Context context, FloatEntrance bean, FloatingActionsMenu menu, View overlay) {
        // The same color is used for the normal and pressed states, so the expand button does not
        // change color on press. aggregation_bg_color must parse.
        menu.setAddButtonColorNormal(Color.parseColor(bean.getAggregation_bg_color()));
        menu.setAddButtonColorPressed(Color.parseColor(bean.getAggregation_bg_color()));
        // With 1080 px width, buttons are 135 px and the spacing is 135 / 3 = 45 px. Integer
        // division drops any remainder.
        final int btnSize = AppConstants.screenWidth / 8;
        menu.setButtonSpacing(btnSize / 3);
        if (bean.getEntrance_list() != null) {
            for (final Entrance item : bean.getEntrance_list()) {
                FloatingActionButton actionButton = new FloatingActionButton(context);
                actionButton.setCircleSize(btnSize);
                // A remote icon is downloaded and applied with mode 1, so it becomes the
                // sub-button's background, tinted with tintColor when non-empty.
                if (!TextUtils.isEmpty(item.getIconUrl())) {
                    // 处理iconUrl
                    try {
                        Handler h = new Handler() {
                            @Override
                            public void handleMessage(@NonNull Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 2) {
                                    // 显示下载好的Bitmap
                                    Bitmap bitmap = (Bitmap) msg.obj;
                                    FloatButtonHelper.applyIconBitmap(context, item.getTintColor(), actionButton, bitmap, 1);
                                }
                            }
                        };
                        downloadBitmap(h, item.getIconUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    String iconColor = item.getTintColor();
                    Drawable iconDrawable = ResourcesHelper.getMipmapDrawableByEntryName(context, item.getIcon());
                    // 无图标着色，直接使用图标作为背景
                    if (TextUtils.isEmpty(iconColor)) {
                        // Local icons are also set as the background rather than the icon,
                        // matching the mode 1 used for downloaded ones.
                        actionButton.setBackground(iconDrawable);
                    } else {
                        actionButton.setBackground(DrawableTintHelper.tint(iconDrawable, Color.parseColor(iconColor)));
                    }
                }
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtils.openDirect(context, item.getDirect(), false);
                        // Collapsing after opening the target also makes FloatMenuListener hide
                        // the overlay.
                        menu.collapse();
                    }
                });
                menu.addButton(actionButton);
            }
        }

        // This listener links menu expand and collapse to the overlay's visibility.
        menu.setOnFloatingActionsMenuUpdateListener(new FloatMenuListener(menu, overlay, context));
    }





}
