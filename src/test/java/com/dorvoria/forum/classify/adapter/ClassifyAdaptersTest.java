/*
 * Checks three classify adapters in turn on one RecyclerView. ClassifyListAdapter gets an ad plus
 * a shared feed, ClassifyHomeAdapter gets the same feed, and ClassifyNoticeAdapter's footer sends
 * its button clicks out as Handler messages. The three parts share the activity and the list,
 * swapping adapters and, for the notice adapter, the layout manager as well. The main looper is
 * idled before any row is looked up so that the list has bound its views.
 */
package com.dorvoria.forum.classify.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.dorvoria.forum.R;
import com.dorvoria.forum.base.module.QfModuleAdapter;
import com.dorvoria.forum.classify.entity.ClassifyListEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassifyAdaptersTest {

    /**
     * Seven feed entries, one per type; each adapter under test keeps a different subset of them.
     */
    private static final String FEED = "\"feed\":[{\"type\":311,\"data\":{}},{\"type\":312,\"data\":{}},{\"type\":313,\"data\":{}},"
            + "{\"type\":314,\"data\":{}},{\"type\":315,\"data\":{}},{\"type\":316,\"data\":{\"title\":\"one\"}},{\"type\":301,\"data\":{}}]";

    @Test
    public void buildTheClassifyModulesTheAdBannerAndTheNoticeFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        ClassifyListAdapter adapter = new ClassifyListAdapter(activity, list.getRecycledViewPool(), layoutManager);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // An ext ad with advert_show 1 puts ClassifyListAdAdapter ahead of the feed's modules, and
        // the seven feed entries then give one module each.
        adapter.loadAdData(JSON.parseObject("{\"ext\":{\"ad\":{\"id\":4,\"image\":\"https://api.example/ad/4.png\",\"advert_show\":1}},"
                + FEED + "}", ClassifyListEntity.DataEntity.class));
        assertEquals(Arrays.asList(ClassifyListAdAdapter.class, ClassifyPaiAdapter.class, SecondHouseAdapter.class, HouseKeepAdapter.class,
                RecruitAdapter.class, CarpoolAdapter.class, HomeOneImageAdapter.class, ClassifyStatisticsAdapter.class), classes(adapter.getModules()));
        shadowOf(Looper.getMainLooper()).idle();
        View ad = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_ad).getVisibility());
        // Closing the ad removes its module. Seven modules are left, yet the item count is eight,
        // so rows and modules are not one to one here.
        ad.findViewById(R.id.image_close_ad).performClick();
        assertEquals(7, adapter.getModules().size());
        assertEquals(8, adapter.getItemCount());

        ClassifyHomeAdapter home = new ClassifyHomeAdapter(activity, list.getRecycledViewPool(), layoutManager);
        list.setAdapter(home);
        // From the same feed the home adapter keeps only the two modules listed; the other types
        // give it nothing.
        home.replaceDataEntity(JSON.parseObject("{" + FEED + "}", ModuleDataEntity.DataEntity.class));
        assertEquals(Arrays.asList(HomeOneImageAdapter.class, ClassifyStatisticsAdapter.class), classes(home.getModules()));
        // updateImageTitle addresses the module by index 0, and the new title shows in the first
        // row once the looper runs.
        home.updateImageTitle(0, "changed");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("changed", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());

        List<Integer> messages = new ArrayList<>();
        // The Handler's callback records each message's what code, so the test can see what a
        // footer click sends.
        ClassifyNoticeAdapter notices = new ClassifyNoticeAdapter(activity, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(notices);
        // With footer state 1106 the retry view is visible, and clicking it sends message 1103
        // through the handler.
        notices.setFooterState(1106);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.tv_footer_again).getVisibility());
        footer.findViewById(R.id.tv_footer_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1103), messages);
        // Switching to state 1105 shows tv_footer_nomore instead.
        notices.setFooterState(1105);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_footer_nomore).isShown());
    }

    /**
     * Maps each module to its runtime class so that module order compares as a list of classes.
     */
    private static List<Class<?>> classes(List<QfModuleAdapter> modules) {
        List<Class<?>> classes = new ArrayList<>();
        for (QfModuleAdapter module : modules) {
            classes.add(module.getClass());
        }
        return classes;
    }
}
