/*
 * Runs the launch screen. It cancels the app's pending notifications, gets privacy agreement and
 * runtime permissions, then fetches start ads and start settings in parallel before routing to the
 * guide, to an ad, or straight to MainTabActivity. The zipped network result flows through
 * saveAdList, an optional skin download, navigateNext and handleStartAds, and ends in showAdOrGdt
 * choosing one ad source. Two timers share the screen: skipTimer counts the ad's display time and
 * ends in the handler jump, while adJumpTimer jumps to the main screen if ad media does not arrive
 * in time. The canJump and stopped flags, changed in onResume and onStop, hold a pending jump
 * until the activity is in the foreground again, and deep-link data from onReturnSceneData or the
 * launch Intent is acted on in jumpOrFinish as the activity finishes.
 */
package com.dorvoria.forum.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorvoria.forum.MainTabActivity;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.R;
import com.dorvoria.forum.activity.Chat.JoinGroupConfirmActivity;
import com.dorvoria.forum.activity.Forum.ForumPlateActivity;
import com.dorvoria.forum.activity.Forum.ForumPublishActivity;
import com.dorvoria.forum.activity.Forum.Forum_AllActivity;
import com.dorvoria.forum.activity.Forum.HomeHotActivity;
import com.dorvoria.forum.activity.Forum.PostActivity;
import com.dorvoria.forum.activity.My.PersonHomeActivity;
import com.dorvoria.forum.activity.My.RedPacketListActivity;
import com.dorvoria.forum.activity.Pai.PaiDetailActivity;
import com.dorvoria.forum.activity.Pai.PaiFriendActivity;
import com.dorvoria.forum.activity.Pai.PaiFriendMeetActivity;
import com.dorvoria.forum.activity.Pai.PaiPublishActivity;
import com.dorvoria.forum.activity.Pai.PaiTagActivity;
import com.dorvoria.forum.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.dorvoria.forum.base.BaseActivity;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.HostManager;
import com.dorvoria.forum.base.retrofit.rx.ResponseTransformer;
import com.dorvoria.forum.base.retrofit.rx.RxSubscriber;
import com.dorvoria.forum.base.retrofit.rx.RxTransformer;
import com.dorvoria.forum.entity.GdtAdEntity;
import com.dorvoria.forum.entity.InitStartEntity;
import com.dorvoria.forum.entity.QfAdEntity;
import com.dorvoria.forum.entity.ResultCallback;
import com.dorvoria.forum.entity.StartMultiEntity;
import com.dorvoria.forum.entity.renvovex.AdContentEntity;
import com.dorvoria.forum.entity.renvovex.SmartRenvoVexEntity;
import com.dorvoria.forum.entity.home.Dispatch;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.qianfanyun.skinlibrary.resource.SkinApkManager;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import app.ad.gdt.splash.GdtSplashListener;
import app.base.media.MediaPreloader;
import app.core.net.ApiClient;
import app.base.util.AppInfo;
import app.common.log.Logger;
import lib.core.util.StringUtils;
import app.base.util.prefs.PreferenceUtils;
import app.api.HomeApi;
import app.callback.LoadCallback;
import app.callback.ResultCallback2;
import app.client.core.constants.AppConstants;
import app.forum.main.http.HttpClient;
import app.forum.common.util.AdStatistics;
import app.forum.main.util.AdTimeUtils;
import app.renvovex.AppSettings;
import app.renvovex.RenvoVexUtils;
import app.renvovex.DisplayUtils;
import app.client.core.util.FileUtils;
import app.forum.main.util.GdtUtils;
import app.forum.main.util.PageRouter;
import app.forum.main.util.UmengConfig;
import app.forum.common.util.json.JsonUtils;
import app.forum.main.widget.SafeCountDownTimer;
import app.forum.main.widget.dialog.PrivacyDialog;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implements SceneRestorable so the MobLink library can hand deep-link scene data to
 * onReturnSceneData; CancelAdapt opts this screen out of AutoSize density adaptation, matching
 * setUseAutoSize(false) in configureBase.
 */
public class StartActivity extends BaseActivity implements SceneRestorable, CancelAdapt {
    public Button skipButton;
    public CheckBox voiceCheckBox;
    public SimpleDraweeView startImage;
    public ImageView adImageView;
    public PLVideoTextureView videoView;
    public FrameLayout adContainer; // 广告容器
    public SimpleDraweeView renvoVexView; // 智能云控广告 image view
    /**
     * Counts down the ad's display time (adDuration). It is null whenever no countdown is running,
     * because every cancel also clears it and each restart replaces it.
     */
    public SkipCountDownTimer skipTimer;
    public RelativeLayout logoLayout; // logo 布局

    public AdJumpTimer adJumpTimer; // 广告加载倒计时器，结束后自动跳转至主页

    /**
     * Chosen at random in showAdOrGdt; bindAdClick reads its direct link, ids and name when the ad
     * is tapped.
     */
    public QfAdEntity selectedAd; // 拿到的服务器返回的广告
    public GdtAdEntity gdtAd; // 广点通广告数据
    public QfAdEntity renvoVex; // 智能云控广告数据
    public PrivacyDialog privacyDialog; // 用户协议提醒对话框

    /**
     * Target page built by openScenePathIntent from the deep-link path; it stays null for paths
     * that open nothing or whose required params are missing.
     */
    public Intent jumpIntent;

    /**
     * Once true it stays true, so every later onResume outside the privacy dialog re-runs
     * checkPermissions and loads start data again.
     */
    public boolean stopped = false; // activity 是否已经 stop 过
    public boolean privacyPending = false; // 用户协议对话框是否正在显示
    /**
     * Deep-link params and path stored by onReturnSceneData; a non-null scenePath makes
     * jumpOrFinish and an ad click open the mapped page.
     */
    public HashMap<String, Object> sceneParams;
    public String scenePath;
    /**
     * Read from the again_open_ad extra. When true, every jump path that checks it skips starting
     * MainTabActivity and only closes this activity.
     */
    public boolean againOpenAd = false; // 判断广告逻辑
    public boolean accountRemoved; // 账号是否已被注销

    /**
     * Milliseconds the skip countdown runs: showQfAd sets it from the ad's time, or 3000 when that
     * is 0, and the no-ad path resets it to 1000.
     */
    public int adDuration = 1000; // 广告显示时间，默认 1 秒

    /**
     * Gate for jumpIfReady: false after onStop and when the privacy dialog closes, true after
     * onResume or a permission result. A jump requested while false only sets it to true, so the
     * next onResume performs it.
     */
    public boolean canJump = false; // 是否可以跳转到主页

    public LocationClient locationClient;

    /**
     * Message 1, sent by SkipCountDownTimer.onFinish, performs the end-of-countdown jump: after
     * super.dispatchMessage has run handleMessage, it clears skipTimer, opens MainTabActivity in a
     * new task with the account_removed flag unless againOpenAd is set, then lets jumpOrFinish
     * handle deep links and finish.
     */
    @SuppressLint("HandlerLeak")
    public SplashHandler handler = new SplashHandler(StartActivity.this) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                if (null != skipTimer) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
                if (!againOpenAd) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("account_removed", accountRemoved);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                jumpOrFinish();
            }
        }
    };

    /**
     * Runtime permissions asked for on Android M and later; getPermissionList returns this list
     * unless the site_from_oversea flag is set.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
    };
    // 海外版权限参数列表
    public String[] overseasPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Base-class switches for the splash: no transparent status bar, no AutoSize scaling and no
     * loading view.
     */
    @Override
    public void configureBase() {
        setTransparencyBar(false);
        setUseAutoSize(false);
        setIsShowLoadingView(false);
    }

    /**
     * Startup entry from the base class. It reads the launch extras, clears the app's
     * notifications, then either waits for the privacy dialog or goes straight to
     * checkPermissions; both routes reach loadStartData and submit a granted privacy result.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // When the launcher starts this activity into a task that already holds other activities,
        // such as tapping the icon while the app is in the background, it finishes at once so the
        // existing task is shown instead of a second splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Views are bound before any path below can reach showAdOrGdt or touch the skip button.
        initViews();

        if (getIntent() != null) {
            againOpenAd = getIntent().getBooleanExtra("again_open_ad", false);
            accountRemoved = getIntent().getBooleanExtra("account_removed", false);
        }
        if (!againOpenAd) { // 非再次打开广告时取消状态栏通知
            try {
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); // 取消信息提醒
                if (nm != null) {
                    // Ids are copied, newest first, into a local list under this activity's lock
                    // and cancelled from the copy; the shared list is then cleared so the same ids
                    // are not cancelled again.
                    List<Integer> copy = new ArrayList<>();
                    synchronized (this) {
                        for (int i = MyApplication.getNotificationIdList().size() - 1; i >= 0; i--) {
                            Integer id = MyApplication.getNotificationIdList().get(i);
                            copy.add(id);
                        }
                    }
                    for (Integer id : copy) {
                        nm.cancel(id);
                    }
                    MyApplication.getNotificationIdList().clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Not yet agreed: the dialog must close before permissions and data load. Closing it
        // continues startup and clears canJump until a permission result sets it again.
        if (!PreferenceUtils.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false)) {
            privacyDialog = new PrivacyDialog(context);
            privacyDialog.setOnDismissListener(dialog -> {
                privacyPending = false;
                canJump = false;
                checkPermissions();
                submitPrivacyPolicy(true);
            });
            privacyDialog.showDialog();
            // Set after showDialog so onResume does not re-run checkPermissions while the dialog
            // is showing.
            privacyPending = true;
        } else {
            // Already agreed: the flag is written again and startup proceeds without a dialog.
            PreferenceUtils.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
            checkPermissions();
            submitPrivacyPolicy(true);
        }
    }

    /**
     * The overseas list drops READ_PHONE_STATE; its other four entries match the default list.
     */
    public final String[] getPermissionList() {
        if (!DisplayUtils.getBool(R.bool.site_from_oversea)) {
            return permissions;
        }
        else {
            return overseasPermissions;
        }
    }

    /**
     * Pauses a playing video ad and stops location updates while the screen is hidden; onStart
     * starts the video view again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info("onPause", "removeQfAdapterWithDivider runnable");
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }

        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Order matters: canJump is tested before it is set to true. A jump requested while stopped
     * has already set canJump, so it runs here; otherwise canJump becomes true and the next
     * jumpIfReady jumps at once. After a stop, permissions are checked again, which reloads start
     * data, unless the privacy dialog is still showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (stopped && !privacyPending)
            checkPermissions();
        if (canJump) {
            jumpIfReady();
        }
        canJump = true;
    }

    /**
     * The dismiss listener is removed before dismissing, so closing the dialog during teardown
     * does not start permission checks or data loading for a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (privacyDialog != null) {
            privacyDialog.setOnDismissListener(null);
            privacyDialog.dismiss();
        }

        if (null != skipTimer) {
            skipTimer.cancel();
            skipTimer = null;
        }

        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Starts the video view whenever it is not playing, which resumes an ad video that onPause
     * paused.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * Leaving the screen stops playback and cancels both timers, so no countdown jump fires in the
     * background; setting stopped and clearing canJump make onResume check permissions again and
     * hold any jump.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
        canJump = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (adJumpTimer != null) {
            adJumpTimer.cancel();
            adJumpTimer = null;
        }
    }

    /**
     * 申请权限和跳转页面。
     */
    public final void checkPermissions() {
        // 适配安卓M之前的应用的情况下，不需要显式申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadStartData();
        }
        else {
            // The granted and denied outcomes both set canJump and load start data, so a refused
            // permission never blocks startup; the rationale step is cancelled rather than shown.
            AndPermission.with(StartActivity.this).
                    runtime()
                    .permission(getPermissionList())
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                            executor.cancel(); // 取消请求权限
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            canJump = true;
                            loadStartData(); // 获取启动数据
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            canJump = true;
                            loadStartData(); // 获取启动数据
                        }
                    }).start();
        }
    }

    /**
     * 检测是否可以跳转
     */
    public final void jumpIfReady() {
        // Called when the Gdt splash ad ends. In the foreground the jump happens now; otherwise
        // canJump is set so onResume performs it. Example: the user taps the ad, onStop clears
        // canJump, the ad then dismisses and sets canJump, and returning to this screen jumps in
        // onResume.
        if (canJump) {
            Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
            if (!againOpenAd) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("account_removed", accountRemoved);
                startActivity(intent);
            }
            jumpOrFinish();
        }
        else {
            canJump = true;
        }

    }

    /**
     * Shared last step of most jump paths; callers start MainTabActivity first, so pages opened
     * here are started after it. A pending scene opens its page unless the account was removed, a
     * VIEW intent's path query is routed as below, and the activity always finishes.
     */
    public final void jumpOrFinish() {
        if (!accountRemoved) {
            if (scenePath != null) {//进入深度连接路由页面
                openScenePathIntent();
            }
        }
        if (getIntent() != null) {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String jumpPath = uri.getQueryParameter("path");
                    // any app or page can send this link: it opens only the app's own site, or routes an app link
                    if (HostManager.isOwnLink(this, jumpPath)) {
                        DisplayUtils.openDirect(context, jumpPath, false);
                    }
                }
            }
        }
        finish();
    }

    /**
     * Only stores the scene; nothing is opened here. The stored path is acted on later by
     * jumpOrFinish or by an ad click.
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            try {
                sceneParams = scene.params;
                scenePath = scene.path;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a deep-link path to a page. Most cases only build jumpIntent, which is started once
     * after the switch; the webview case opens its URL directly and startapp opens nothing.
     * Missing or empty ids leave jumpIntent unset, and any exception, such as a param of another
     * type failing a cast or a gid that is not a number, is caught so the launch still finishes.
     */
    public final void openScenePathIntent() { // 打开深度连接页面
        try {
            switch (scenePath) {
                case "/qianfan/thread":
                    if (sceneParams != null) {
                        String tid = (String) sceneParams.get("tid");
                        // An empty tid shows a toast and opens nothing.
                        if (StringUtils.isEmpty(tid)) {
                            Toast.makeText(context, "tid不能为空或者null", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            jumpIntent = new Intent(this, PostActivity.class);
                            jumpIntent.putExtra("tid", "" + tid);
                        }
                    }
                    break;
                case "/qianfan/threadforum":
                    if (sceneParams != null) {
                        String fid = (String) sceneParams.get("fid");
                        String fname = (String) sceneParams.get("fname");
                        // fname is optional; a missing value is sent as an empty string rather
                        // than null.
                        if (fname == null) {
                            fname = "";
                        }
                        if (!StringUtils.isEmpty(fid)) {
                            jumpIntent = new Intent(context, ForumPlateActivity.class);
                            jumpIntent.putExtra("fid", fid);
                            jumpIntent.putExtra("FNAME", fname);
                        }
                    }
                    break;
                case "/qianfan/todayhot":
                    jumpIntent = new Intent(context, HomeHotActivity.class);
                    break;
                case "/qianfan/activity":
                    jumpIntent = new Intent(context, HomeActivityActivity.class);
                    break;
                case "/qianfan/allforum":
                    jumpIntent = new Intent(context, Forum_AllActivity.class);
                    break;
                case "/qianfan/envelopelist":
                    jumpIntent = new Intent(context, RedPacketListActivity.class);
                    break;
                case "/qianfan/forumCompose":
                    jumpIntent = new Intent(context, ForumPublishActivity.class);
                    break;
                case "/qianfan/friendmeet":
                    jumpIntent = new Intent(context, PaiFriendMeetActivity.class);
                    break;
                case "/qianfan/friendrecommend":
                    jumpIntent = new Intent(context, PaiFriendActivity.class);
                    break;
                case "/qianfan/group":
                    if (sceneParams != null) {
                        jumpIntent = new Intent(context, JoinGroupConfirmActivity.class);
                        // gid arrives as a string and is parsed to an int before being passed on.
                        int gid = Integer.valueOf((String) sceneParams.get("gid"));
                        jumpIntent.putExtra("gid", gid);
                    }
                    break;
                case "/qianfan/localCompose":
                    jumpIntent = new Intent(context, PaiPublishActivity.class);
                    break;
                case "/qianfan/locallist":
                    // Opens MainTabActivity with toggle_pai set, not a separate page.
                    jumpIntent = new Intent(context, MainTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("toggle_pai", true);
                    jumpIntent.putExtras(bundle);
                    break;
                case "/qianfan/paihot":
                    if (sceneParams != null) {
                        // type here, like id in the zhuanti case, must arrive as a number because
                        // the cast unboxes it, unlike the string ids in other cases.
                        int type = (int) sceneParams.get("type");
                        jumpIntent = new Intent(context, Pai_WeekorMonthHotWithChooseActivity.class);
                        jumpIntent.putExtra("type", type);
                    }
                    break;
                case "/qianfan/side":
                    if (sceneParams != null) {
                        String sid = (String) sceneParams.get("sid");
                        if (!StringUtils.isEmpty(sid)) {
                            jumpIntent = new Intent(context, PaiDetailActivity.class);
                            jumpIntent.putExtra("id", "" + sid);
                            // Only this case adds NEW_TASK to the target intent.
                            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                    break;
                case "/qianfan/sidetag":
                    if (sceneParams != null) {
                        // The tag id is read from the tid param and sent on as tag_id.
                        String tag_id = (String) sceneParams.get("tid");
                        if (!StringUtils.isEmpty(tag_id)) {
                            jumpIntent = new Intent(context, PaiTagActivity.class);
                            jumpIntent.putExtra("tag_id", tag_id);
                        }
                    }
                    break;
                // Plain start: no page is opened beyond the normal launch.
                case "/qianfan/startapp":
                    break;
                case "/qianfan/user":
                    if (sceneParams != null) {
                        String uid = (String) sceneParams.get("uid");
                        if (!StringUtils.isEmpty(uid)) {
                            jumpIntent = new Intent(context, PersonHomeActivity.class);
                            jumpIntent.putExtra("uid", uid);
                        }
                    }
                    break;
                case "/qianfan/webview":
                    if (sceneParams != null) {
                        String url = (String) sceneParams.get("url");
                        if (!StringUtils.isEmpty(url)) {
                            // The URL is opened directly, so this case does not set jumpIntent.
                            DisplayUtils.openUrl(this, url, 0);
                        }
                    }
                    break;
                case "/qianfan/zhuanti":
                    if (sceneParams != null) {
                        int sid = (int) sceneParams.get("id");
                        // Only positive topic ids open the topic page.
                        if (sid > 0) {
                            jumpIntent = new Intent(context, HomeSpecialTopicActivity.class);
                            jumpIntent.putExtra("sid", sid);
                        }
                    }
                    break;
            }

            if (jumpIntent != null) {
                // Every target started from this switch carries isGoToMain set to true.
                jumpIntent.putExtra("isGoToMain", true);
                startActivity(jumpIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored intent so jumpOrFinish later reads the new action and data, and
     * refreshes accountRemoved from its extra. The branch for a null intent restarts the skip
     * countdown from adDuration; if anything throws, the activity jumps and finishes at once.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            StartActivity.this.setIntent(intent);
            if (intent != null) {
                accountRemoved = intent.getBooleanExtra("account_removed", false);
            } else {
                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                skipTimer = new SkipCountDownTimer(adDuration, 1000);
                skipTimer.start();
            }
        } catch (Exception e) {
            jumpOrFinish();
        }
    }

    /**
     * 网络访问超时waitTimeout秒
     *
     * @param waitTimeout
     */
    public final void setNetworkTimeouts(int waitTimeout) {
        OkHttpClient.Builder builder = HttpClient.newBuilder();
        // 设置超时
        builder.connectTimeout(waitTimeout, TimeUnit.SECONDS);
        builder.readTimeout(waitTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(waitTimeout, TimeUnit.SECONDS);
    }

    /**
     * 启动页屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        // The launch screen can be left only through a jump, the skip button or an ad click.
        return;
    }

    /**
     * Runs once per permission check, so again after each return from the background. The two
     * requests run together and are zipped into one StartMultiEntity; each one turns its own error
     * into an empty result, so only the 3-second timeout on the pair or another subscriber failure
     * ends in goToMain. Video cleanup and the base-setting refresh start at once, without waiting
     * for the result.
     */
    public final void loadStartData() {
        // Location is requested first; its result is not used by this class.
        initLocation();
        Flowable.zip(ApiClient.getRetrofit().create(HomeApi.class).getStartAd()
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxTransformer.transform())
                        .onErrorReturn(new Function<Throwable, List<ModuleItemEntity>>() {
                            @Override
                            public List<ModuleItemEntity> apply(Throwable throwable) throws Exception {
                                // An ad request error becomes an empty list, which clears the
                                // cached start ad and leads to the no-ad path.
                                return new ArrayList<>();
                            }
                        }),
                ApiClient.getRetrofit().create(HomeApi.class).getStart()
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxTransformer.transform())
                        .onErrorReturn(new Function<Throwable, InitStartEntity>() {
                            @Override
                            public InitStartEntity apply(Throwable throwable) throws Exception {
                                // A start request error becomes a NullInitStartEntity so the zip
                                // can still emit.
                                return new InitStartEntity.NullInitStartEntity();
                            }
                        }),
                new BiFunction<List<ModuleItemEntity>, InitStartEntity, StartMultiEntity>() {
                    @Override
                    public StartMultiEntity apply(List<ModuleItemEntity> list, InitStartEntity initStartEntity) throws Exception {
                        return new StartMultiEntity(list, initStartEntity);
                    }
                }).timeout(3, TimeUnit.SECONDS)
                .subscribe(new RxSubscriber<StartMultiEntity>() {
                    @Override
                    public void onSuccess(StartMultiEntity entity) {
                        Logger.debug("multiFlowable-->onSuccess");
                        // The list is cached under start_ad by saveAdList before the same list is
                        // turned into JSON for display.
                        saveAdList(entity.getAdListEntity());
                        List<ModuleItemEntity> adList = entity.getAdListEntity();
                        String adJson = JSON.toJSONString(adList);
                        Dispatch dispatch = entity.getInitStartEntity().getDispatch();
                        if (dispatch != null) {
                            // Time "0" deletes the stored skin apk and reloads resources. Any
                            // other time downloads a new skin only when isSkinUpdateNeeded agrees,
                            // and the download callbacks then continue to navigateNext instead of
                            // this method.
                            if ("0".equals(dispatch.getTime())) {
                                SkinApkManager.deleteApk(context);//删除原有皮肤包
                                ResourcesHelper.loadResource(context);
                            } else {
                                if (isSkinUpdateNeeded(dispatch)) {
                                    downloadSkinApk(dispatch, adJson);//下载新皮肤包
                                    // Returning here avoids a second navigateNext, since
                                    // downloadSkinApk calls it when the download ends either way.
                                    return;
                                }
                            }
                        }
                        navigateNext(adJson);
                    }

                    @Override
                    public void onFail(Throwable e, int code) {
                        Logger.debug("multiFlowable-->onFail:" + e.getMessage());
                        // A timeout or failure skips ads and the guide and opens the main screen
                        // directly.
                        goToMain();
                    }

                    @Override
                    public void onOtherRet(BaseEntity entity, int response) {
                        goToMain();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
        cleanOldVideos(2);
        requestBaseSetting();
    }

    /**
     * 缓存启动广告数据，并预加载广告资源
     */
    public final void saveAdList(List<ModuleItemEntity> adList) {
        // Type 500 counts only when parsed, inside its start/expire window and with a first
        // attachment that has a URL; type 501 counts only with both Android ids. If at least one
        // entry counts, the whole list, including entries that did not count, is stored as JSON;
        // otherwise, and for a null or empty list, start_ad is cleared.
        if (adList != null && adList.size() > 0) {
            boolean hasQfAd = false;
            boolean hasGdtAd = false;
            for (ModuleItemEntity entity : adList) {
                switch (entity.getType()) {
                    case 500:
                        QfAdEntity qfAdEntity = JsonUtils.parseEntity(entity.getData(), QfAdEntity.class);
                        if (qfAdEntity != null && AdTimeUtils.isValidPeriod(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())
                                && qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0
                                && qfAdEntity.getAttach().get(0) != null && !TextUtils.isEmpty(qfAdEntity.getAttach().get(0).getUrl())) {
                            int attachType = qfAdEntity.getAttach().get(0).getType();
                            // Attachment types 0 and 1 are preloaded; type 2 is played as video by
                            // showQfAd and is not preloaded here.
                            if (attachType == 0 || attachType == 1) {
                                MediaPreloader.preload(AppInfo.getContext(), "" + qfAdEntity.getAttach().get(0).getUrl());
                            }
                            hasQfAd = true;
                        }
                        break;
                    case 501:
                        GdtAdEntity gdtAdEntity = JsonUtils.parseEntity(entity.getData(), GdtAdEntity.class);
                        if (gdtAdEntity != null && !TextUtils.isEmpty(gdtAdEntity.getAndroid_ad_id())
                                && !TextUtils.isEmpty(gdtAdEntity.getAndroid_media_id())) {
                            hasGdtAd = true;
                        }
                        break;
                }
            }
            if (!hasQfAd && !hasGdtAd) {
                PreferenceUtils.getInstance().putString("start_ad", "");
            } else {
                String adJson = JSON.toJSONString(adList);
                PreferenceUtils.getInstance().putString("start_ad", adJson);
            }
        } else {
            PreferenceUtils.getInstance().putString("start_ad", "");
        }
    }

    /**
     * Creates the client once and reuses it on later calls; onPause and onDestroy stop it. All
     * three callbacks are empty, so startup never waits on location.
     */
    public final void initLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
        }
        RenvoVexUtils.INSTANCE.locateAndRequest(locationClient, new ResultCallback2() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Refreshes app settings in the background; the success flag is ignored and nothing here waits
     * on it.
     */
    public final void requestBaseSetting() {
        AppSettings.getInstance().refresh(new LoadCallback() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {

            }
        });
    }

    /**
     * Writes the default font scale only while the user has not picked one. The flag steps by
     * 0.08: 0 gives 1, 1 gives 1.08, 2 gives 1.16, 3 gives 1.24, and any other value falls back to
     * 1.
     */
    public final void initFontScale() {
        boolean isUserEditFont = PreferenceUtils.getInstance().getBoolean("isUserEditFont", false);
        if (!isUserEditFont) {
            switch (ConfigProvider.getInstance(context).getConfig().getOther_setting().getFont_size_flag()) { // 字体扩大倍数
                case 0: // 1倍
                    PreferenceUtils.getInstance().putFloat("font", 1f);
                    break;
                case 1: // 1.08倍
                    PreferenceUtils.getInstance().putFloat("font", 1.08f);
                    break;
                case 2: // 1.16倍
                    PreferenceUtils.getInstance().putFloat("font", 1.16f);
                    break;
                case 3:
                    PreferenceUtils.getInstance().putFloat("font", 1.24f);
                    break;
                default:
                    PreferenceUtils.getInstance().putFloat("font", 1f);
                    break;
            }
        }
    }

    /**
     * The guide takes priority over any ad. The shown flag is saved before GuideActivity starts,
     * so the guide appears only once even if that screen is left early.
     */
    public final void navigateNext(String adJson) {
        if (shouldShowGuide()) {
            PreferenceUtils.getInstance().putBoolean("has_show_guide", true);
            startActivity(new Intent(StartActivity.this, GuideActivity.class));
            finish();
        }
        else {
            handleStartAds(adJson);
        }
    }

    /**
     * True only when guide images are configured and the guide has not yet been shown; an empty
     * image array never shows it.
     */
    public final boolean shouldShowGuide() {
        if (ConfigProvider.getInstance(context).getOldConfig().getBase_setting().getApp_guide_img().getStart_guide_normal().length != 0) {
            boolean hasShow = PreferenceUtils.getInstance().getBoolean("has_show_guide", false);
            return !hasShow;
        }
        else {
            return false;
        }
    }

    /**
     * Rebuilds the ad list from JSON and sorts it: valid type-500 ads join the candidate list,
     * type 501 keeps the last parsed Gdt entry without further checks, and type 510 starts an
     * asynchronous smart-ad request. When a 510 request starts, showing is left to its callbacks;
     * otherwise showAdOrGdt is called once at the end.
     */
    public final void handleStartAds(String adJson) {
        boolean isAdSetting = false;
        List<ModuleItemEntity> adList = null;
        if (!TextUtils.isEmpty(adJson)) {
            // A null or empty string leaves adList null, which leads to showAdOrGdt with no
            // candidates.
            adList = JSON.parseArray(adJson, ModuleItemEntity.class);
        }
        List<QfAdEntity> qfAdList = new ArrayList<>();

        if (adList != null && !adList.isEmpty()) {
            for (ModuleItemEntity entity : adList) {
                switch (entity.getType()) {
                    case 500:
                        QfAdEntity qfAdEntity = JsonUtils.parseEntity(entity.getData(), QfAdEntity.class);
                        if (qfAdEntity != null && AdTimeUtils.isValidPeriod(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())
                                && qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0
                                && qfAdEntity.getAttach().get(0) != null && !TextUtils.isEmpty(qfAdEntity.getAttach().get(0).getUrl())) {
                            qfAdList.add(qfAdEntity);
                        }
                        break;
                    case 501:
                        gdtAd = JsonUtils.parseEntity(entity.getData(), GdtAdEntity.class);
                        break;
                    case 510:
                        SmartRenvoVexEntity smartAd = JsonUtils.parseEntity(entity.getData(), SmartRenvoVexEntity.class);
                        if (smartAd != null && smartAd.getPosition_type() != 0) {
                            RenvoVexUtils.INSTANCE.requestAd(smartAd.getPosition_type(), 1, new RenvoVexUtils.AdListener() {
                                @Override
                                public void onAdLoaded(AdContentEntity entity) {
                                    // An img_show_type of 0 leaves renvoVex unset; otherwise the
                                    // converted ad is marked content type 1 so showQfAd uses the
                                    // smart-ad badge and view.
                                    if (entity != null && entity.getImg_show_type() != 0) {
                                        renvoVex = RenvoVexUtils.INSTANCE.convertToQfAd(smartAd, entity);
                                        if (renvoVex != null) {
                                            renvoVex.setAdContentType(1);
                                        }
                                    }
                                    showAdOrGdt(qfAdList);
                                }

                                @Override
                                public void onLoadFailed() {
                                    showAdOrGdt(qfAdList);
                                }

                                @Override
                                public void onEmpty() {
                                    // An empty smart slot also drops the Gdt entry, so showAdOrGdt
                                    // falls through to the no-ad path when no type-500 ad is
                                    // valid.
                                    gdtAd = null;
                                    showAdOrGdt(qfAdList);
                                }
                            });
                            isAdSetting = true;
                        }
                        break;
                }
            }
        }

        if (!isAdSetting) {
            showAdOrGdt(qfAdList);
        }
    }

    /**
     * Stretches the view to full screen width and keeps the image's aspect ratio. Example: a
     * 750×1334 image on a 1080-pixel-wide screen gives 1334 / 750 × 1080 ≈ 1920.96, cast down to
     * 1920. A null ImageInfo leaves the layout untouched.
     */
    public final void adjustImageHeight(SimpleDraweeView draweeView, ImageInfo result) {
        if (result != null) {
            ViewGroup.LayoutParams params = draweeView.getLayoutParams();
            int originalWidth = AppConstants.screenWidth;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (int) ((float) result.getHeight() / result.getWidth() * originalWidth);
            draweeView.setLayoutParams(params);
        }
    }

    /**
     * Counts the ad display time; each tick shows the seconds left on the skip button and the
     * finish hands the jump to handler message 1.
     */
    public class SkipCountDownTimer extends SafeCountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Rounds up so the label never shows 0 while time remains: 2350 ms left gives
                // 2.35, shown as 3s; exactly 2000 ms gives 2s.
                int sec = (int) Math.ceil(Float.valueOf(millisUntilFinished) / 1000);
                skipButton.setText("跳过 " + sec + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            skipButton.setText("跳过");
            // The jump runs through the handler's dispatchMessage rather than here.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 广告跳过时间回调
     */
    public class AdJumpTimer extends SafeCountDownTimer {

        public AdJumpTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are ignored; only the deadline matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Fires only if no image or video frame arrived in time, since those callbacks cancel
            // the timer first. It starts MainTabActivity with no extras and finishes directly, not
            // through jumpOrFinish.
            Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fresco listener for one ad image: it stops the load-timeout timer when loading ends either
     * way, and on success shows or hides the skip button and optionally resizes the view.
     */
    public class AdImageCallback implements ControllerListener {
        public QfAdEntity entity;
        public boolean needResize;
        public SimpleDraweeView view;

        public AdImageCallback(QfAdEntity entity, SimpleDraweeView view, boolean needResize) {
            this.entity = entity;
            this.needResize = needResize;
            this.view = view;
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            Logger.error("StartActivity", String.valueOf(callerContext));
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            // A loaded image means the fallback jump is no longer needed; the skip countdown keeps
            // running.
            if (adJumpTimer != null) {
                adJumpTimer.cancel();
                adJumpTimer = null;
            }
            // show_pass_type 0 shows the skip button and any other value hides it, the same state
            // showQfAd set before the load.
            if (entity.getShow_pass_type() == 0) {
                skipButton.setVisibility(View.VISIBLE);
            }
            else {
                skipButton.setVisibility(View.GONE);
            }

            // 自动适配图片高度
            if (needResize) {
                adjustImageHeight(view, (ImageInfo) imageInfo);
            }
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            Logger.error("StartActivity", throwable.toString());
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // A failed load also cancels the timeout, so the screen stays until the skip countdown
            // ends instead of jumping early.
            if (adJumpTimer != null) {
                adJumpTimer.cancel();
                adJumpTimer = null;
            }
            Logger.error("StartActivity", throwable.toString());
        }

        @Override
        public void onRelease(String id) {
            Logger.error("StartActivity", id);
        }
    }

    /**
     * Picks one source in a fixed order: a random valid type-500 ad, then the smart ad if its
     * ad_id is nonzero, then the Gdt splash if present and the open_gdt flag is on, else no ad.
     * Example: with three candidates, rand.nextInt(3) picks index 0, 1 or 2. An empty list leaves
     * selectedAd as it was.
     */
    public final void showAdOrGdt(List<QfAdEntity> adList) {
        Random rand = new Random();
        if (adList.size() > 0) {
            selectedAd = adList.get(rand.nextInt(adList.size()));
        }

        if (selectedAd != null) {
            adContainer.setVisibility(View.VISIBLE);
            renvoVexView.setVisibility(View.INVISIBLE);
            showQfAd(selectedAd);
        }
        else if (renvoVex != null && renvoVex.getAd_id() != 0) {
            adContainer.setVisibility(View.INVISIBLE);
            renvoVexView.setVisibility(View.VISIBLE);
            showQfAd(renvoVex);
        }
        else if (gdtAd != null && DisplayUtils.getBool(R.bool.open_gdt)) {
            adContainer.setVisibility(View.VISIBLE);
            renvoVexView.setVisibility(View.INVISIBLE);
            updateLogoVisibility(gdtAd.getFull_screen() == 1);
            // The Gdt timeout is in seconds, with 0 meaning the 3000 ms default: a timeout of 5
            // gives 5000 ms.
            int timeInterval = gdtAd.getTimeout() == 0 ? 3000 : gdtAd.getTimeout() * 1000;
            adImageView.setVisibility(View.GONE);
            // The container is emptied before the splash is shown in it.
            adContainer.removeAllViews();
            GdtUtils.showSplashAd(this, adContainer, skipButton, gdtAd.getAndroid_media_id(), gdtAd.getAndroid_ad_id(),
                    new GdtSplashListener() {
                        @Override
                        public void onAdClicked() {
                            // A click reports both a show and a click for the Gdt ad id.
                            AdStatistics.reportShow(context, gdtAd.getAd_type(), "1", gdtAd.getAndroid_ad_id());
                            AdStatistics.reportClick(gdtAd.getAndroid_ad_id(), "1", "");
                        }

                        @Override
                        public void onAdFinish() {
                            // Both end callbacks go through jumpIfReady, so an ad that ends while
                            // the screen is stopped jumps on the next onResume.
                            jumpIfReady();
                        }

                        @Override
                        public void onADDismissed() {
                            jumpIfReady();
                        }

                        @Override
                        public void onADPresent() { // 广告展现成功
                            skipButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onADTick(long millisUntilFinished) { // 广告倒计时回调
                            // Rounds to the nearest second but never below 1: 2350 ms shows 2s,
                            // 400 ms shows 1s.
                            int sec = Math.max(1, Math.round(millisUntilFinished/1000.f));
                            skipButton.setText(String.format("跳过 %ds", sec));
                        }

                        @Override
                        public void onClose() {

                        }
                    }, timeInterval);
        }
        else {
            // No ad: every ad view is hidden and the screen waits one second before the handler
            // jump.
            logoLayout.setVisibility(View.GONE);
            adImageView.setVisibility(View.GONE);
            adDuration = 1000;
            startImage.setVisibility(View.INVISIBLE);
            skipButton.setVisibility(View.GONE);
            startSkipCountdown();
        }
    }

    /**
     * Full-screen ads hide the bottom logo; otherwise it shows only when a bottom logo is
     * configured.
     */
    public final void updateLogoVisibility(boolean isFullScreen) {
        if (isFullScreen) {
            logoLayout.setVisibility(View.GONE);
        }
        else {
            if (!StringUtils.isEmpty(
                    ConfigProvider.getInstance(context).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                logoLayout.setVisibility(View.VISIBLE);
            }
            else {
                logoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows one ad, either a type-500 ad or the converted smart ad: it sets the logo, badge,
     * display time and skip button, then plays the first attachment as video when its type is 2 or
     * loads it as an image. Afterwards the ad container gets its click handler and the skip
     * countdown starts from the new adDuration.
     */
    public final void showQfAd(QfAdEntity qfAdEntity) {
        updateLogoVisibility(qfAdEntity.getFull_screen() == 1);

        if (qfAdEntity.getShow_ad() == 1) {
            adImageView.setVisibility(View.VISIBLE);
        }
        else {
            adImageView.setVisibility(View.GONE);
        }

        if (qfAdEntity.getAdContentType() == 0) {
            adImageView.setBackgroundResource(R.mipmap.ic_ad1);
        }
        else {
            adImageView.setBackgroundResource(R.mipmap.icon_smart_ad);
        }

        // time and time_skip are both used as milliseconds: time sets the skip countdown, 0
        // meaning 3000, and time_skip sets the load timeout, where 0 or less starts no timeout.
        adDuration = qfAdEntity.getTime() == 0 ? 3000 : qfAdEntity.getTime();
        final int countDown = qfAdEntity.getTime_skip();

        if (qfAdEntity.getShow_pass_type() == 0) {
            skipButton.setVisibility(View.VISIBLE);
        }
        else {
            skipButton.setVisibility(View.GONE);
        }

        if (qfAdEntity.getAttach().get(0).getType() == 2) {// 广告为视频
            startImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            voiceCheckBox.setVisibility(View.VISIBLE);
            if (videoView != null && !videoView.isPlaying()) {
                // Playback uses a 3000 ms prepare timeout, non-live mode and a 10-second cache
                // buffer.
                AVOptions options = new AVOptions();
                options.setInteger("timeout", 3000);//设置prepare超时时间，单位毫秒
                options.setInteger("live-streaming", 0);//是否是直播，0否，1是
                options.setInteger("cache-buffer-duration", 10 * 1000);
                options.setInteger("prefer-format", 2);
                options.setInteger("video-data-callback", 1);
                videoView.setAVOptions(options);
                videoView.setVolume(0, 0); // 默认静音
                videoView.setOnInfoListener(new PLOnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                        // 视频开始渲染
                        if (what == 3) {
                            videoView.setVisibility(View.VISIBLE);
                        }
                    }

                });
                // The first frame cancels the load-timeout timer; if no frame arrives within
                // time_skip ms, AdJumpTimer opens the main screen.
                videoView.setOnVideoFrameListener(new PLOnVideoFrameListener() {
                    @Override
                    public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long timestamp) {
                        // 视频帧已可用，取消超时跳转
                        if (adJumpTimer != null) {
                            adJumpTimer.cancel();
                            adJumpTimer = null;
                        }
                    }
                });
                videoView.setDisplayAspectRatio(2);
                // Looping keeps the video playing until the skip countdown or a tap ends the
                // screen.
                videoView.setLooping(true);
                videoView.setVideoPath("" + qfAdEntity.getAttach().get(0).getUrl());
                // The timeout is started before start() so the first frame callback finds it in
                // place to cancel.
                if (countDown > 0) {
                    if (adJumpTimer != null) {
                        adJumpTimer.cancel();
                        adJumpTimer = null;
                    }
                    adJumpTimer = new AdJumpTimer(countDown, 1000);
                    adJumpTimer.start();
                }
                videoView.start();
                // The checkbox unmutes while checked; playback always starts muted.
                voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            videoView.setVolume(1, 1); // 取消静音
                        }
                        else {
                            videoView.setVolume(0, 0); // 设置静音
                        }
                    }
                });
            }
        }
        else { // 广告为图片
            // Content type 0 shows in startImage at its loaded size; other types show in
            // renvoVexView, which is resized to the image's aspect ratio and reports its own
            // clicks for the smart ad.
            if (qfAdEntity.getAdContentType() == 0) {
                startImage.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                renvoVexView.setVisibility(View.GONE);
                loadAdImage(qfAdEntity, startImage, false, countDown);
            }
            else { // 智能广告
                startImage.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
                renvoVexView.setVisibility(View.VISIBLE);
                renvoVexView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RenvoVexUtils.INSTANCE.reportClickEvent(qfAdEntity.getAd_id(), qfAdEntity.getAd_type(), 1);
                    }
                });
                loadAdImage(qfAdEntity, renvoVexView, true, countDown);
            }
        }
        // The handler reads selectedAd at tap time, not the ad passed to this method.
        bindAdClick(adContainer);
        startSkipCountdown();
    }

    /**
     * Hides the video controls, decodes the image at most at screen size and attaches a Fresco
     * controller whose AdImageCallback reacts to the load; setOldController reuses the view's
     * existing controller. The load timeout starts before setController, so the callback that
     * cancels it finds it in place.
     */
    public final void loadAdImage(QfAdEntity qfAdEntity, SimpleDraweeView draweeView, boolean needResize, int countDown) {
        voiceCheckBox.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse("" + qfAdEntity.getAttach().get(0).getUrl()));
        requestBuilder.setResizeOptions(new ResizeOptions(AppConstants.screenWidth, AppConstants.screenHeight));
        ImageRequest request = requestBuilder.build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setControllerListener(new AdImageCallback(qfAdEntity, draweeView, needResize)).build();
        if (countDown > 0) {
            if (adJumpTimer != null) {
                adJumpTimer.cancel();
                adJumpTimer = null;
            }
            adJumpTimer = new AdJumpTimer(countDown, 1000);
            adJumpTimer.start();
        }
        draweeView.setController(controller);
    }

    /**
     * Handles a tap on the ad. Fast repeat taps and ads without a direct link are ignored and the
     * countdown keeps running. Otherwise the skip countdown is cancelled so it cannot jump as
     * well, a show and a click are reported, and the ad's link opens before this activity
     * finishes.
     */
    public final void bindAdClick(View bindView) {
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DisplayUtils.isFastClick())
                    return;

                if (StringUtils.isEmpty(selectedAd.getDirect())) {
                    return;
                }

                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }

                // 广告点击上报
                AdStatistics.reportShow(context, selectedAd.getAd_type(), "1", String.valueOf(selectedAd.getAd_id()));
                AdStatistics.reportClick(selectedAd.getAd_id(), "1", selectedAd.getName());

                if (!accountRemoved) {
                    // With a pending deep link the scene page opens first and the ad link 500 ms
                    // later, so the ad page is started after it; without one the link goes through
                    // PageRouter.
                    if (null != scenePath) {
                        openScenePathIntent();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DisplayUtils.openDirect(StartActivity.this, selectedAd.getDirect(), false);
                            }
                        }, 500);
                    } else {
                        PageRouter.open(StartActivity.this, selectedAd.getDirect(), null);
                    }
                } else {
                    // A removed account skips the ad link and only opens the main screen, unless
                    // againOpenAd is set.
                    Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
                    if (!againOpenAd) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("account_removed", accountRemoved);
                        startActivity(intent);
                    }
                }
                finish();
            }
        });
    }

    /**
     * Binds the skip button and restarts the countdown. Any running skipTimer is cancelled first,
     * so only one countdown can post the jump. Example: adDuration 3000 with a 1000 ms interval
     * counts down from 3s, then the finish sends message 1.
     */
    public final void startSkipCountdown() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip button does the same jump as the end of the countdown, without waiting.
                if (DisplayUtils.isFastClick()) return;
                if (null != skipTimer) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                Intent intent = new Intent(StartActivity.this, MainTabActivity.class);
                if (!againOpenAd) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("account_removed", accountRemoved);
                    startActivity(intent);
                }
                jumpOrFinish();
            }
        });

        if (null != skipTimer) {
            skipTimer.cancel();
            skipTimer = null;
        }
        skipTimer = new SkipCountDownTimer(adDuration, 1000);
        skipTimer.start();
    }

    /**
     * 提交授权结果
     */
    public final void submitPrivacyPolicy(boolean result) {
        // Reports the privacy grant to MobSDK; the outcome is only logged and startup does not
        // wait on it.
        MobSDK.submitPolicyGrantResult(result, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Logger.debug("隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.debug("隐私协议授权结果提交：失败");
            }

        });
    }

    /**
     * Used when the start requests fail or time out: opens the main screen without extras and
     * finishes.
     */
    public final void goToMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 删除缓存超过指定天数的视频
     *
     * @param day
     */
    public final void cleanOldVideos(final float day) {
        // Runs on a new thread to keep file work off the main thread. Age is counted in days from
        // the last-modified time: with day 2, a file 3 days old (3.0 > 2) is deleted and one 47
        // hours old (about 1.96) is kept. Only names containing .mp4 are checked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File videoCacheDir = new File(FileUtils.getVideoCacheDir());
                if (videoCacheDir.exists()) {
                    long now = System.currentTimeMillis();
                    for (File file : videoCacheDir.listFiles()) {
                        if (file.getName().contains(".mp4")) {
                            float saveDays = (now - file.lastModified()) * 1.0f / (24 * 60 * 60 * 1000);
                            if (saveDays > day) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Sets up Umeng analytics and push: encrypted reporting, uncaught-exception capture and push
     * on, with sound and sock read from saved preferences and false by default.
     */
    public void initUmengNotification() {
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        UmengConfig.setPushEnabled(true);
        UmengConfig.setSoundEnabled(PreferenceUtils.getInstance().getBoolean("umeng_sound", false));
        UmengConfig.setSockEnabled(PreferenceUtils.getInstance().getBoolean("umeng_sock", false));
        UmengConfig.getPushAgent(AppInfo.getContext()).setResourcePackageName(DisplayUtils.getString(R.string.package_name));
    }

    /**
     * handleMessage only defers to Handler; the jump logic lives in the anonymous subclass's
     * dispatchMessage.
     */
    public class SplashHandler extends Handler {
        public SplashHandler(Activity activity) {
            WeakReference<Activity> mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Downloads the skin apk to the skin path; either outcome continues to navigateNext with the
     * same ad JSON. On error the partial file is deleted; on success skin_time is saved so the
     * same time no longer counts as newer, and resources are reloaded, with a loading error only
     * logged.
     */
    public final void downloadSkinApk(final Dispatch dispatch, final String adJson) {
        String url = dispatch.getUrl();
        setNetworkTimeouts(4);
        HttpClient.getInstance().download(url, SkinApkManager.getApkPath(context), new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SkinApkManager.deleteApk(context);
                navigateNext(adJson);
            }

            @Override
            public void onSuccess(Object response) {
                PreferenceUtils.getInstance().putLong("skin_time", Long.parseLong(dispatch.getTime()));
                try {
                    ResourcesHelper.loadResource(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                navigateNext(adJson);
            }
        });
    }

    /**
     * True only for a time newer than the saved skin_time together with a non-empty URL. Example:
     * remote 5 against local 3 with a URL returns true; remote 3 against local 3 returns false; a
     * never-saved skin_time reads as 0.
     */
    public final boolean isSkinUpdateNeeded(Dispatch dispatch) {
        String remoteSkinTime = dispatch.getTime();
        if (!TextUtils.isEmpty(remoteSkinTime)) {
            long remoteTime = Long.parseLong(remoteSkinTime);
            long localTime = PreferenceUtils.getInstance().getLong("skin_time", 0);
            Logger.debug("remoteSkinTime--->" + remoteTime + "  localSkinTime--->" + localTime);
            if (remoteTime > localTime) {
                String apkUrl = dispatch.getUrl();
                Logger.debug("apkUrl--->" + apkUrl);
                if (!TextUtils.isEmpty(apkUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The real screen height is measured once and cached app-wide, and setContentView runs before
     * the findViewById calls. Notification and font settings are applied here, so the font scale
     * is stored before later screens start.
     */
    public final void initViews(){
        if (MyApplication.getScreenRealHeight() <= 0) {
            MyApplication.setScreenRealHeight(DisplayUtils.getScreenRealHeight(getWindowManager()));
        }

        setContentView(R.layout.activity_start);

        skipButton = findViewById(R.id.btn_pass);
        voiceCheckBox = findViewById(R.id.cb_voice);
        ImageView logoImage = ((ImageView) findViewById(R.id.img_logo));
        startImage = (SimpleDraweeView) findViewById(R.id.img_start);
        adImageView = findViewById(R.id.imv_ad);
        videoView = (PLVideoTextureView) findViewById(R.id.videoView);
        adContainer = findViewById(R.id.fl_layout);
        renvoVexView = findViewById(R.id.sdv_cloud_ad);
        logoLayout = findViewById(R.id.rl_logo);

        initUmengNotification();
        initFontScale();
    }
}
