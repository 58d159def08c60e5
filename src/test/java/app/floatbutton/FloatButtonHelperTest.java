package app.floatbutton;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.Forum.ForumPublishActivity;
import com.dorvoria.forum.activity.Pai.PaiFriendMeetActivity;
import com.dorvoria.forum.activity.Pai.PaiPublishActivity;
import com.dorvoria.forum.activity.WebviewActivity;
import com.dorvoria.forum.activity.publish.camera.CameraActivity;
import com.dorvoria.forum.classify.activity.ClassifyPublishActivity;
import com.dorvoria.forum.entity.FloatBtnEntity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.MainLooper;
import app.renvovex.DisplayUtils;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonHelperTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSingleButtonShowsItsDownloadedIconInItsColourAndOpensItsLink() throws Exception {
        // Started before the activity so the icon download issued during setup has a server to
        // answer it; stopped in finally even when an assertion fails.
        StandInServer server = StandInServer.start();
        try {
            // Only the module of the single-button resource is copied into the provider's config,
            // and this happens before setup, so the activity builds its entrance from it.
            Config single = JSON.parseObject(getClass().getResourceAsStream("/skin/float_single.json"), Config.class);
            ConfigProvider.getInstance(app).getConfig().setModule(single.getModule());
            MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
            FloatingActionButton button = activity.findViewById(android.R.id.content).findViewWithTag("float_button");
            // The icon arrives asynchronously, so the looper runs until the button has a drawable;
            // checking earlier would find none.
            MainLooper.idleUntil(() -> button.getDrawable() != null);
            assertEquals(new PorterDuffColorFilter(Color.parseColor("#E53935"), PorterDuff.Mode.SRC_IN), button.getDrawable().getColorFilter());
            assertEquals(View.VISIBLE, button.getVisibility());

            button.performClick();
            // Robolectric records started intents instead of launching them, so the click's target
            // is read from the shadow activity.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://api.example/store-view/assign/index", page.getStringExtra("url"));
        } finally {
            ConfigProvider.getInstance(app).reload();
            server.stop();
        }
    }

    @Test
    public void theMenuExpandsOverItsOverlayCollapsesOnItAndAnEntryOpensItsLink() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
            FrameLayout content = activity.findViewById(android.R.id.content);
            FloatingActionsMenu menu = content.findViewWithTag("float_button_menu");
            // The overlay is taken by position, as the content frame's second child, and the
            // entries by their order in the menu.
            View overlay = content.getChildAt(1);
            View local = menu.getChildAt(0);
            FloatingActionButton store = (FloatingActionButton) menu.getChildAt(1);

            menu.findViewById(R.id.fab_expand_menu_button).performClick();
            // Expanding does not finish within the click, so 200 ms of looper time runs before the
            // overlay and entries are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(View.VISIBLE, local.getVisibility());
            // A click on the overlay collapses the menu, hiding the overlay and the entries again.
            overlay.performClick();
            assertEquals(View.GONE, overlay.getVisibility());
            assertEquals(View.GONE, store.getVisibility());

            // the entry's downloaded icon takes the entry's own tint
            MainLooper.idleUntil(() -> store.getBackground() instanceof BitmapDrawable);
            assertEquals(new PorterDuffColorFilter(Color.parseColor("#1E88E5"), PorterDuff.Mode.SRC_IN), store.getBackground().getColorFilter());

            // Re-expanded because the collapse hid the store entry; its click then both opens the
            // link and collapses the menu.
            menu.findViewById(R.id.fab_expand_menu_button).performClick();
            store.performClick();
            assertEquals("https://api.example/store-view/assign/index", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
            assertEquals(View.GONE, store.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void scrollingTheListHidesTheButtonUntilTheListStops() {
        // A bare frame holding a list stands in for a page, so the helper's scroll handling runs
        // without an activity or server.
        FrameLayout page = new FrameLayout(app);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        page.addView(list);
        FloatEntrance entrance = new FloatEntrance();
        entrance.setType(3);
        entrance.setIcon("tab1_entrance_list_0_img");
        FloatButtonHelper.addFloatEntrance(entrance, page);
        View button = page.findViewWithTag("float_button");

        // smoothScrollBy leaves the scroll running at the assertion, so the button is hidden;
        // stopScroll ends it and the button shows again.
        list.smoothScrollBy(0, 300);
        assertEquals(View.GONE, button.getVisibility());
        list.stopScroll();
        assertEquals(View.VISIBLE, button.getVisibility());

        // rebuilt as a menu, twice: one overlay and the newest button's listener stay
        entrance.setType(2);
        entrance.setAggregation_bg_color("#3a7bd5");
        FloatButtonHelper.addEntranceToLayout(entrance, page, 0);
        // The first menu's expand button is kept before the second rebuild so it can be checked
        // after it has been replaced.
        View menuButton = page.findViewById(R.id.fab_expand_menu_button);
        FloatButtonHelper.addEntranceToLayout(entrance, page, 0);
        assertEquals(3, page.getChildCount());
        // A scroll now hides only the newest expand button: the first single button and the first
        // menu button stay visible, so the listeners added with them no longer act.
        list.smoothScrollBy(0, 300);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fab_expand_menu_button).getVisibility());
    }

    @Test
    public void aServerButtonWithoutIconGetsTheLocalOneAndAnAppLink() {
        // SupportNonPublicField lets fastjson fill private fields; the entry has a direct type of
        // 2 but no icon or link.
        FloatBtnEntity server = JSON.parseObject("{fold:0,list:[{direct_type:2}]}", FloatBtnEntity.class, Feature.SupportNonPublicField);
        FloatEntrance entrance = FloatButtonHelper.buildFloatEntrance(server, app);
        assertEquals("dorvoria://paipublish", entrance.getDirect());
        assertEquals(String.valueOf(R.mipmap.tab1_entrance_list_1_img), entrance.getIcon());

        // each local app link opens its screen
        Class<?>[] screens = {CameraActivity.class, PaiPublishActivity.class, ForumPublishActivity.class, null, ClassifyPublishActivity.class, null, PaiFriendMeetActivity.class};
        for (int type = 1; type <= 7; type++) {
            if (screens[type - 1] != null) {
                FloatBtnEntity local = JSON.parseObject("{fold:0,list:[{direct_type:" + type + "}]}", FloatBtnEntity.class, Feature.SupportNonPublicField);
                DisplayUtils.openDirect(app, FloatButtonHelper.buildFloatEntrance(local, app).getDirect(), false);
                // resolveActivity turns the started intent into the activity class that handles
                // it.
                assertEquals(screens[type - 1].getName(), shadowOf(app).getNextStartedActivity().resolveActivity(app.getPackageManager()).getClassName());
            }
        }
    }
}
