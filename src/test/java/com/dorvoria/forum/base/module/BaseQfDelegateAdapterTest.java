/*
 * Builds a HomeActivityAdapterNew on a real RecyclerView with a VirtualLayoutManager and feeds it
 * one parsed feed. A single test then checks several things: how module entries become adapter
 * classes, how footer states pick the visible footer view, and how footer clicks are reported. It
 * also checks how adapter positions map back to modules for long clicks and weather updates, and
 * that closing a GDT ad removes only its own module. Later steps reuse the module list left by
 * earlier ones, so the indexes and positions they assert depend on that order. The main looper is
 * idled after each change so that rows are laid out and bound before any view is looked up.
 */
package com.dorvoria.forum.base.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowBannerAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowCountDownAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowFriendRecommendAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowFriendRecommendEmptyAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowPictureMixAdapter;
import com.dorvoria.forum.activity.infoflowmodule.InfoFlowWeatherAdapter;
import com.dorvoria.forum.entity.GdtAdEntity;
import com.dorvoria.forum.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;
import com.dorvoria.forum.entity.weather.HomeWeatherEntity;
import com.dorvoria.forum.fragment.adapter.HomeActivityAdapterNew;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQfDelegateAdapterTest {

    @Test
    public void mapsModulesToAdaptersAndShowsTheFooterStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        HomeActivityAdapterNew adapter = new HomeActivityAdapterNew(activity, list.getRecycledViewPool(), layoutManager);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        // The head's weather entry comes first in the module list, ahead of every feed entry; the
        // expected list gives the adapter classes in that order.
        adapter.addDataEntity(JSON.parseObject("{\"feed\":["
                + "{\"type\":203,\"data\":{\"title\":\"two\",\"items\":[{},{}]}},"
                + "{\"type\":203,\"data\":{\"title\":\"three\",\"items\":[{},{},{}]}},"
                + "{\"type\":2104,\"data\":{\"title\":\"over\",\"end_time\":1}},"
                + "{\"type\":114,\"data\":{\"title\":\"banner\"}},"
                + "{\"type\":122,\"data\":{}},{\"type\":122,\"data\":{}}],"
                + "\"head\":[{\"type\":207,\"data\":{\"city\":\"杭州\",\"tips\":\"晴\"}}]}", ModuleDataEntity.DataEntity.class));
        assertEquals(Arrays.asList(InfoFlowWeatherAdapter.class, InfoFlowPictureMixAdapter.class, InfoFlowCountDownAdapter.class,
                InfoFlowBannerAdapter.class, InfoFlowFriendRecommendEmptyAdapter.class, InfoFlowFriendRecommendAdapter.class,
                InfoFlowFriendRecommendAdapter.class), classes(adapter.getModules()));
        // Once the main looper runs, the countdown module whose end_time is 1 is dropped, leaving
        // six modules and no InfoFlowCountDownAdapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, adapter.getModules().size());
        assertTrue(adapter.findAdapters(InfoFlowCountDownAdapter.class).isEmpty());
        // Position 0 is the weather row, whose title joins city and tips with a space.
        assertEquals("杭州 晴", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());

        List<QfModuleAdapter> other = new ArrayList<>();
        ModuleItemEntity banner = JSON.parseObject("{\"type\":114,\"data\":{}}", ModuleItemEntity.class);
        // addItemTo builds the module into the given list only, so the adapter's own six modules
        // stay untouched.
        adapter.addItemTo(other, banner);
        assertEquals(1, other.size());
        assertEquals(6, adapter.getModules().size());

        // Each footer state is paired by index with the one footer view expected to be visible:
        // 1103 with pro_footer, 1104 with tv_footer_loadmore, 1105 with tv_footer_nomore and 1106
        // with tv_footer_again.
        int[] states = {1103, 1104, 1105, 1106};
        int[] shown = {R.id.pro_footer, R.id.tv_footer_loadmore, R.id.tv_footer_nomore, R.id.tv_footer_again};
        for (int i = 0; i < states.length; i++) {
            adapter.setFooterState(states[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // The footer is the adapter's last position, after every module row.
            View footer = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
            for (int id : shown) {
                assertEquals(id == shown[i], footer.findViewById(id).getVisibility() == View.VISIBLE);
            }
        }
        List<Integer> clicks = new ArrayList<>();
        // The listener receives one code per footer view. Clicking again, nomore, load_all and the
        // empty reply view, in that order, must yield 1106, 1105, 1109 and 1108.
        adapter.setFooterClickListener(clicks::add);
        View footer = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
        for (int id : new int[]{R.id.tv_footer_again, R.id.tv_footer_nomore, R.id.tv_footer_load_all, R.id.rl_pai_reply_empty}) {
            footer.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList(1106, 1105, 1109, 1108), clicks);

        // after a module of two rows, a row's module and the weather's row
        adapter.getModules().add(0, new InfoFlowWeatherAdapter(activity, new InfoFlowWeatherEntity()) {
            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // update is called after changing getModules directly so that the adapter's rows follow
        // the new list.
        adapter.update();
        List<QfModuleAdapter> pressed = new ArrayList<>();
        adapter.setLongClickListener((module, position) -> pressed.add(module));
        shadowOf(Looper.getMainLooper()).idle();
        // Positions 0 and 1 belong to the inserted two-row module and position 2 to the weather
        // module, so position 3 is the first row of the module at index 2.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        assertEquals(Arrays.asList(adapter.getModules().get(2)), pressed);
        HomeWeatherEntity weather = new HomeWeatherEntity();
        weather.setCity_name("宁波");
        weather.setWeather("多云");
        // updateWeather rewrites the weather row at position 2, joining city_name and weather with
        // a space.
        adapter.updateWeather(weather);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("宁波 多云", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title)).getText().toString());

        // a GDT ad after that module, closed: its own module goes
        InfoFlowGdtAdapter gdt = new InfoFlowGdtAdapter(activity, JSON.parseObject("{\"android_ad_id\":\"9002\",\"android_media_id\":\"1101\"}", GdtAdEntity.class), "5_5", 0, adapter.adRemoveListener);
        // At index 1 it sits right after the two-row module, so its row is position 2.
        adapter.getModules().add(1, gdt);
        adapter.update();
        shadowOf(Looper.getMainLooper()).idle();
        List<QfModuleAdapter> kept = new ArrayList<>(adapter.getModules());
        kept.remove(gdt);
        ((NativeExpressADView) ((ViewGroup) list.findViewHolderForAdapterPosition(2).itemView).getChildAt(0)).close.performClick();
        assertEquals(kept, adapter.getModules());
    }

    /**
     * Maps each module to its runtime class so that module order can be compared as a list of
     * classes.
     */
    private static List<Class<?>> classes(List<QfModuleAdapter> modules) {
        List<Class<?>> classes = new ArrayList<>();
        for (QfModuleAdapter module : modules) {
            classes.add(module.getClass());
        }
        return classes;
    }
}
