/*
 * Runs the splash activity against the server's start_ads list and other server state, and checks
 * what it does next. The tests cover the privacy consent dialog, image, video, smart-cloud and GDT
 * start ads, the countdown and skip button, MobLink scenes, view links, and the skin config it
 * downloads. launch records each splash's controller for tearDown to destroy, and started drains
 * the started activities in order, so each check sees only new screens. setUp starts the server
 * and resets statics kept across tests in one process, and tests change server.state before
 * launching. Time moves only through idle, which steps the main looper in 100 ms slices.
 */
package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.Chat.JoinGroupConfirmActivity;
import com.mob.MobSDK;
import com.mob.moblink.Scene;
import com.qianfanyun.skinlibrary.ConfigProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.MainLooper;
import app.TestFresco;
import app.base.util.prefs.PreferenceUtils;
import app.renvovex.DisplayUtils;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * This is the single-entry list compared with screens(started()) when only the main screen
     * opened.
     */
    private static final List<String> MAIN = Arrays.asList(MainTabActivity.class.getName());

    private StandInServer server;
    /**
     * Holds every splash launched in a test, each destroyed in tearDown.
     */
    private final List<ActivityController<StartActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        TestFresco.init();
        // kept per process: the skin library's config (of this test's app) and the last tap's time (of this test's clock)
        reset(ConfigProvider.class.getDeclaredField("instance"), null);
        reset(DisplayUtils.class.getDeclaredField("lastClickTime"), 0L);
        // Cleared so the checks for null and TRUE see only this test's consent.
        MobSDK.policyGranted = null;
    }

    private static void reset(Field field, Object value) throws Exception {
        // Works on static fields only, because set is called with a null instance.
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void tearDown() {
        for (ActivityController<StartActivity> controller : controllers) {
            controller.destroy();
        }
        server.stop();
    }

    @Test
    public void coldStartWithoutAdAsksConsentThenOpensTheMainScreenAfterOneSecond() throws Exception {
        // An empty start_ads means no ad, so the splash waits about a second. Nothing is started
        // at 900 ms, and the main screen opens by 1100 ms.
        startAds("[]");
        StartActivity activity = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertNull(MobSDK.policyGranted);
        // Agreeing stores the same preference that launchConsented writes to skip this dialog.
        privacy.findViewById(R.id.btn_agree).performClick();
        assertTrue(PreferenceUtils.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));

        // A non-null skipTimer is the point after consent from which the test counts time.
        MainLooper.idleUntil(() -> activity.skipTimer != null);
        assertEquals(Boolean.TRUE, MobSDK.policyGranted);
        assertEquals(View.GONE, activity.skipButton.getVisibility());
        idle(900);
        assertTrue(started().isEmpty());
        idle(200);
        assertEquals(MAIN, screens(started()));
        assertTrue(activity.isFinishing());
        // the permissions it asks for are declared
        PackageInfo app = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(app.requestedPermissions).containsAll(Arrays.asList(activity.getPermissionList())));
    }

    @Test
    public void decliningThePrivacyPolicyClosesTheSplash() {
        StartActivity activity = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        // Declining finishes the splash without storing consent or setting policyGranted.
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceUtils.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false));
        assertNull(MobSDK.policyGranted);
    }

    @Test
    public void ownImageAdShowsWithCountdownSkipsAndOpensItsLinkOnTap() throws Exception {
        // With the server's default start_ads the splash shows an image ad with a 3 s countdown
        // and a link.
        StartActivity activity = launchConsented();
        MainLooper.idleUntil(() -> activity.startImage.getHierarchy().hasImage());
        // Fresco logs any exception of the image's listeners under this tag
        assertTrue(ShadowLog.getLogsForTag("FdingControllerListener").isEmpty());
        assertEquals(View.VISIBLE, activity.adImageView.getVisibility());
        assertEquals("跳过 3s", activity.skipButton.getText().toString());
        // One second of looper time takes the label from 3s to 2s and opens nothing.
        idle(1000);
        assertEquals("跳过 2s", activity.skipButton.getText().toString());
        assertTrue(started().isEmpty());
        // Tapping the ad opens its link in WebviewActivity and finishes the splash, and entry 1
        // under AdStatistics records the click.
        activity.adContainer.performClick();
        List<Intent> web = started();
        assertEquals(Arrays.asList(WebviewActivity.class.getName()), screens(web));
        assertEquals("https://api.example/anniversary", web.get(0).getStringExtra("url"));
        assertEquals("click 11 at 1 多维社区周年庆", ShadowLog.getLogsForTag("AdStatistics").get(1).msg);
        assertTrue(activity.isFinishing());

        // A second splash in the same test opens the main screen as soon as skip is pressed.
        StartActivity second = launchConsented();
        MainLooper.idleUntil(() -> second.startImage.getHierarchy().hasImage());
        idle(600);
        second.skipButton.performClick();
        assertEquals(MAIN, screens(started()));
        assertTrue(second.isFinishing());
    }

    @Test
    public void adTapWithoutLinkIsIgnoredAndForARemovedAccountOpensTheMainScreen() throws Exception {
        // Consent is set by hand because launch is called directly, to add the account_removed
        // extra.
        PreferenceUtils.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        StartActivity removed = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("account_removed", true));
        MainLooper.idleUntil(() -> removed.startImage.getHierarchy().hasImage());
        idle(600);
        // With account_removed set, a tap on the ad opens the main screen and passes the extra on,
        // rather than opening the link.
        removed.adContainer.performClick();
        List<Intent> main = started();
        assertEquals(MAIN, screens(main));
        assertTrue(main.get(0).getBooleanExtra("account_removed", false));

        String url = System.getProperty("app.server") + "images/FF6633-320.png";
        // Attach type 0 carries no link, so the tap opens nothing and the splash stays.
        startAds("[{\"type\": 500, \"data\": {\"ad_id\": 13, \"time\": 3000, \"attach\": [{\"url\": \"" + url + "\", \"type\": 0}]}}]");
        StartActivity activity = launchConsented();
        MainLooper.idleUntil(() -> activity.startImage.getHierarchy().hasImage());
        idle(600);
        activity.adContainer.performClick();
        assertTrue(started().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ownVideoAdPlaysMutedAndTheVoiceBoxTogglesTheSound() throws Exception {
        String url = System.getProperty("app.server") + "videos/11.mp4";
        // Robolectric's media player plays an address only once info is registered for it: 5000 ms
        // long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each player created, so players.get(0) is the ad's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        startAds("[{\"type\": 500, \"data\": {\"ad_id\": 12, \"time\": 3000, \"time_skip\": 2000, \"attach\": [{\"url\": \"" + url + "\", \"type\": 2}]}}]");
        StartActivity activity = launchConsented();
        MainLooper.idleUntil(() -> activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        // The video starts muted, and each tap on the voice box flips the volume between 0 and 1.
        assertEquals(0f, players.get(0).getLeftVolume(), 0);
        activity.voiceCheckBox.performClick();
        assertEquals(1f, players.get(0).getLeftVolume(), 0);
        activity.voiceCheckBox.performClick();
        assertEquals(0f, players.get(0).getRightVolume(), 0);
        // skipped before the first frame: the ad-load timer stops with the splash
        idle(600);
        activity.skipButton.performClick();
        assertEquals(MAIN, screens(started()));
        // controllers belongs to this test instance, so index 0 is the splash launched above.
        controllers.get(0).pause().stop();
        idle(2100);
        assertTrue(started().isEmpty());
    }

    @Test
    public void smartCloudAdAndGdtSplashShowAndGoOn() throws Exception {
        // Type 510 with position_type 3 shows the smart-cloud view instead of adContainer, and the
        // ad it shows has id 8.
        startAds("[{\"type\": 510, \"data\": {\"position_type\": 3}}]");
        StartActivity smart = launchConsented();
        MainLooper.idleUntil(() -> smart.renvoVexView.getHierarchy().hasImage());
        assertEquals(View.GONE, smart.adContainer.getVisibility());
        assertEquals(8, smart.renvoVex.getAd_id());
        idle(600);
        smart.skipButton.performClick();
        assertEquals(MAIN, screens(started()));

        // Type 501 adds one view to adContainer, and its countdown reads 5s here.
        startAds("[{\"type\": 501, \"data\": {\"android_ad_id\": \"p1\", \"android_media_id\": \"m1\", \"timeout\": 3}}]");
        StartActivity gdt = launchConsented();
        MainLooper.idleUntil(() -> gdt.adContainer.getChildCount() == 1);
        assertEquals("跳过 5s", gdt.skipButton.getText().toString());
        idle(600);
        gdt.skipButton.performClick();
        assertEquals(MAIN, screens(started()));
        assertTrue(gdt.isFinishing());
    }

    @Test
    public void smartCloudEntryWithoutPositionLeavesTheSplashAfterOneSecond() throws Exception {
        // position_type 0 yields no smart-cloud ad, so the splash leaves after about a second, as
        // with no ad.
        startAds("[{\"type\": 510, \"data\": {\"position_type\": 0}}]");
        StartActivity activity = launchConsented();
        MainLooper.idleUntil(() -> activity.skipTimer != null);
        idle(1100);
        assertEquals(MAIN, screens(started()));
    }

    @Test
    public void scenesOpenTheirScreensWithTheirExtrasAndViewLinksAreRouted() throws Exception {
        startAds("[]");
        // Scene params arrive as a map. The id 3 becomes the int extra sid, and the string gid
        // "12" becomes the int 12.
        assertEquals(3, startWithScene("/qianfan/zhuanti", "{\"id\": 3}", HomeSpecialTopicActivity.class).getIntExtra("sid", 0));
        Intent group = startWithScene("/qianfan/group", "{\"gid\": \"12\"}", JoinGroupConfirmActivity.class);
        assertEquals(12, group.getIntExtra("gid", 0));
        assertTrue(group.getBooleanExtra("isGoToMain", false));
        // back from it brings the main screen that the splash opened forward
        JoinGroupConfirmActivity joined = Robolectric.buildActivity(JoinGroupConfirmActivity.class, group).setup().get();
        joined.onBackPressed();
        Intent main = started().get(0);
        assertEquals(MAIN, screens(Arrays.asList(main)));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        // A thread scene without tid opens no thread screen. The last screen is the main one with
        // no tid, and a toast explains it.
        assertNull(startWithScene("/qianfan/thread", "{}", MainTabActivity.class).getStringExtra("tid"));
        assertEquals("tid不能为空或者null", ShadowToast.getTextOfLatestToast());

        PreferenceUtils.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://start?path=https%3A%2F%2Fapi.example%2Fpage"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        StartActivity view = launch(link);
        MainLooper.idleUntil(() -> view.skipTimer != null);
        idle(1100);
        List<Intent> screens = started();
        assertEquals(Arrays.asList(MainTabActivity.class.getName(), WebviewActivity.class.getName()), screens(screens));
        assertEquals("https://api.example/page", screens.get(1).getStringExtra("url"));

        // another site's address from a link is not opened
        StartActivity other = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://start?path=https%3A%2F%2Fshop.example%2Fpage")));
        MainLooper.idleUntil(() -> other.skipTimer != null);
        idle(1100);
        // For a shop.example address only the main screen opens.
        assertEquals(MAIN, screens(started()));
    }

    @Test
    public void skinDispatchDownloadsANewSkinOnceAndTimeZeroDropsIt() throws Exception {
        startAds("[]");
        // After the first download the skin time is stored as skin_time, and color_main is #3366CC
        // from the config.
        server.state.getJSONObject("skin").put("time", "1700000000000");
        StartActivity first = launchConsented();
        MainLooper.idleUntil(() -> first.skipTimer != null);
        assertEquals("#3366CC", ConfigProvider.getInstance(first).getConfig().getBase_setting().getColor_main());
        assertEquals(1700000000000L, PreferenceUtils.getInstance().getLong("skin_time", 0));

        // Changing the config while keeping the same time does not download it again, so
        // color_main stays #3366CC.
        server.state.getJSONObject("skin").getJSONObject("config").getJSONObject("base_setting").put("color_main", "#000000");
        StartActivity again = launchConsented();
        MainLooper.idleUntil(() -> again.skipTimer != null);
        assertEquals("#3366CC", ConfigProvider.getInstance(again).getConfig().getBase_setting().getColor_main());

        // Time 0 drops the downloaded skin, and color_main is back to #FF6633.
        server.state.getJSONObject("skin").put("time", "0");
        StartActivity none = launchConsented();
        MainLooper.idleUntil(() -> none.skipTimer != null);
        assertEquals("#FF6633", ConfigProvider.getInstance(none).getConfig().getBase_setting().getColor_main());
    }

    /** Starts the splash with this scene (as MobLink hands it) and returns the last screen it opens after the main screen. */
    private Intent startWithScene(String path, String params, Class<?> screen) throws Exception {
        StartActivity activity = launchConsented();
        // onReturnSceneData is called directly with a Scene built from the path and the parsed
        // JSON params as a HashMap.
        activity.onReturnSceneData(new Scene(path, new HashMap<>(JSON.parseObject(params))));
        MainLooper.idleUntil(() -> activity.skipTimer != null);
        // 1100 ms lets the one-second splash finish and open its screens.
        idle(1100);
        List<Intent> screens = started();
        assertEquals(MainTabActivity.class.getName(), screens.get(0).getComponent().getClassName());
        // The last started screen is the main screen itself for a scene that opens nothing beyond
        // it.
        Intent last = screens.get(screens.size() - 1);
        assertEquals(screen.getName(), last.getComponent().getClassName());
        return last;
    }

    private void startAds(String json) {
        // Replaces the ad list the server returns to later launches.
        server.state.put("start_ads", JSONArray.parseArray(json));
    }

    private StartActivity launchConsented() {
        PreferenceUtils.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private StartActivity launch(Intent intent) {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, intent).setup();
        controllers.add(controller);
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return controller.get();
    }

    /** The screens started since the last call, in their order. */
    private static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity hands back the newest start first and removes it. Inserting each
        // one at index 0 puts the list oldest first, and draining it leaves the next call only
        // later starts.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(0, intent);
        }
        return intents;
    }

    private static List<String> screens(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    private static void idle(long millis) throws InterruptedException {
        // Looper time moves in 100 ms steps with a 5 ms real sleep between them, so work on other
        // threads, such as network calls, can post results as time passes. idle(1100) is 11 steps,
        // and a value that is not a multiple of 100 rounds up, so 150 gives 2 steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
