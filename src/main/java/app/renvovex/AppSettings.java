/*
 * Holds the app-wide configuration and the signed-in user's data in one static
 * BaseSettingDataEntity, and exposes each value through a getter that falls back to a fixed
 * default while nothing is loaded. fetchSettings requests the init-index data and the user info at
 * the same time, joins the two replies into one entity, stores it through setSettings and reports
 * success or failure through the shared LoadStateHolder. refresh registers a LoadCallback before
 * fetching, so a caller is told about the result even when the data is already ready. logout and
 * clearSettings drop the user part or both parts, which makes isSettingsReady false and forces the
 * next fetch to go to the network.
 */
package app.renvovex;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.HomeApi;
import app.api.SyncLocks;
import app.api.UserInfoApi;
import app.callback.LoadCallback;
import app.callback.holder.LoadStateHolder;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.rx.ResponseTransformer;
import com.dorvoria.forum.base.retrofit.rx.RxSubscriber;
import com.dorvoria.forum.base.retrofit.rx.RxTransformer;
import com.dorvoria.forum.entity.InitIndexEntity;
import com.dorvoria.forum.entity.PhoneLimitEntity;
import com.dorvoria.forum.entity.QfAdEntity;
import com.dorvoria.forum.entity.UserInfoEntity;
import com.dorvoria.forum.entity.home.BaseSettingDataEntity;
import com.dorvoria.forum.js.system.SystemCookieUtil;
import core.config.Constants;
import app.common.log.Logger;
import app.core.net.ApiClient;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters lock on the instance, while fetchSettings locks on AppSettings.class, so the two groups
 * of methods do not exclude each other.
 */
public class AppSettings {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * object.
     */
    public static volatile AppSettings instance;

    /**
     * 初始化接口 InitIndexEntity 和 个人信息接口 UserInfoEntity 里面的数据
     */
    public static BaseSettingDataEntity settingData;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared container as it stands; it is null until something sets it or a setter
     * creates it.
     */
    public static BaseSettingDataEntity getSettingData() {
        return settingData;
    }

    /**
     * Assigns and returns the same object, so a caller can store and use it in one expression.
     */
    public static BaseSettingDataEntity setSettingData(BaseSettingDataEntity settingData) {
        return AppSettings.settingData = settingData;
    }

    /**
     * Static helpers that take the instance explicitly; the subscriber in fetchSettings uses them
     * to reach the outer object's load state and loading flag.
     */
    public static LoadStateHolder getLoadState(AppSettings settings) {
        return settings.loadState;
    }

    public static boolean setLoading(AppSettings settings, boolean loading) {
        settings.loading = loading;
        return loading;
    }

    /***
     * 加载配置完毕的回调
     *
     * */
    public LoadStateHolder loadState = new LoadStateHolder();

    /**
     * True while a fetch is in flight; fetchSettings sets it under the class lock and the
     * subscriber's onAfter clears it, so callers arriving in between start no second request.
     */
    public boolean loading = false;

    /**
     * 禁止视频配置
     */
    public synchronized InitIndexEntity.ForbidVideoBean getForbidVideo() {
        // Every getter follows this pattern: the container and the needed part must both be
        // non-null, otherwise a default comes back; here the default is null.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getForbid_video() : null;
    }

    /**
     * 获取帖子图片压缩率
     *
     * @return forum_compress_rate
     */
    public synchronized String getForumCompressRate() {
        // The default "0.8" is returned as text, so callers parse it themselves; the same default
        // is used by getSideCompressRate.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getForum_compress_rate() : "0.8";
    }

    /**
     * @return 积分名称
     */
    public synchronized String getGoldName() {
        // Concatenating with "" makes the result a String; if the field itself is null the result
        // is the text "null", not an empty string.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getGold_name() + "" : "";
    }

    /**
     * @return 获取充值金币，兑换金币路由
     */
    public synchronized String getGoldUrl() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getGold_url() + "" : "";
    }

    /**
     * @return 获取劫持域名
     */
    public synchronized List<String> getHijackHosts() {
        // Callers must handle null here, both before loading and when the server sends no list.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getHijack_hosts() : null;
    }

    /**
     * @return 是否审核模式(分站)  0 不是 1 是
     */
    public synchronized int getInReview() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getIn_review() : 0;
    }

    /**
     * @return 信息是否显示电话
     */
    public synchronized int getInformationIsShowCall() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getInformation_is_show_call() : 0;
    }

    /**
     * @return 是否是在开启改名
     */
    public synchronized int getIsOpenRename() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getIs_open_rename() : 0;
    }

    /**
     * 是否管理员
     *
     * @return is_admin
     */
    public synchronized int getIsAdmin() {
        // Reads from the user-info part, which logout clears, so after logout this returns 0 even
        // if init data is still present.
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getIs_admin() : 0;
    }

    /**
     * @return 是否企业认证，默认0
     */
    public synchronized int getIsEnterprise() {
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getIs_enterprise() : 0;
    }

    /**
     * 是否禁止发帖，默认0
     *
     * @return int
     */
    public synchronized int getIsForbid() {
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getIs_forbid() : 0;
    }

    /**
     * @return is_service
     */
    public synchronized boolean getIsService() {
        // Falls back to false when no user info is loaded.
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getIs_service() : false;
    }

    /**
     * @return 登录状态
     */
    public synchronized int getLoginStatus() {
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getLogin_status() : 0;
    }

    /**
     * @return 是否开启打赏功能
     */
    public synchronized int getOpenReward() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_reward() : 0;
    }

    /***
     * 获取充值开启
     *
     * */
    public synchronized int getOpenBuyGold() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_buy_gold() : 0;
    }

    /**
     * @return 国家选择是否开启 0表示不开启
     */
    public synchronized int getOpenNational() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_national() : 0;
    }

    /**
     * @return 支付开关
     */
    public synchronized int getOpenPay() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_pay() : 0;
    }

    /***
     * 电话快速注册是否开启，默认开启
     *
     */
    public synchronized int getOpenPhoneReg() {
        // Unlike most flags, this one and getOpenSite default to 1, so phone registration and the
        // site count as open before the config arrives.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_phone_reg() : 1;
    }

    /**
     * @return 当前站点是否开放，默认开放
     */
    public synchronized int getOpenSite() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_site() : 1;
    }

    /**
     * @return 手机限制
     */
    public synchronized PhoneLimitEntity getPhoneLimit() {
        // With no user info a new empty PhoneLimitEntity is returned instead of null, so callers
        // can read it without a null check; each such call creates a fresh object.
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getPhone_limit() : new PhoneLimitEntity();
    }

    /**
     * @return 红包排行榜url
     */
    public synchronized String getRedPackageRankUrl() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getRed_package_rank_url() : "";
    }

    /**
     * @return 获取改名卡购买路由
     */
    public synchronized String getRenameCardUrl() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getRename_card_url() + "" : "";
    }

    /**
     * @return 找回密码提示
     */
    public synchronized String getRetrievePasswordTip() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getRetrieve_password_tip() : "";
    }

    /**
     * @return 搜索链接（转为字符串）
     */
    public synchronized String getSearchUrlText() {
        // Same source as getSearchUrl, but converted with "", so a missing URL yields the text
        // "null" here while getSearchUrl returns the raw value.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getSearch_url() + "" : "";
    }

    /**
     * @return 搜索链接
     */
    public synchronized String getSearchUrl() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getSearch_url() : "";
    }

    /**
     * @return 隐形精选功能
     */
    public synchronized int getSelfSelect() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getSelf_select() : 0;
    }

    /**
     * @return 设置模式
     */
    public synchronized String getSettingMode() {
        // Putting "" first turns the value into a String whatever its declared type is.
        return settingData != null && settingData.getInitIndexEntity() != null ? "" + settingData.getInitIndexEntity().getSetting_mode() : "";
    }

    /**
     * @return 分享内容文字
     */
    public synchronized String getShareWord() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getShare_word() : "";
    }

    /**
     * @return 分享弹层顶部广告
     */
    public synchronized List<QfAdEntity> getShareLayerTopAd() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getShare_layer_top_ad() : null;
    }

    /**
     * @return 分享链接域名
     */
    public synchronized String getShareHost() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getShare_host() : "";
    }

    /**
     * 退出登录
     */
    public synchronized void logout() {
        // Only the user part is removed; the init-index data stays, so site-level getters keep
        // working after logout.
        if (settingData != null) {
            settingData.setUserInfoEntity(null);
        }
        // Runs even when no settings were ever loaded, together with removing the cookies.
        SyncLocks.holdLock();
        SystemCookieUtil.removeCookie();
    }

    /**
     * 清除缓存
     */
    public synchronized void clearSettings() {
        // Keeps the container object but empties both parts, so every getter returns its default
        // and isSettingsReady becomes false.
        if (settingData != null) {
            settingData.setInitIndexEntity(null);
            settingData.setUserInfoEntity(null);
        }
    }

    /**
     * @return 置顶帖图片压缩率
     */
    public synchronized String getSideCompressRate() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getSide_compress_rate() : "0.8";
    }

    /**
     * @return 管理员uid
     */
    public synchronized int getAdminUid() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getAdmin_uid() : 0;
    }

    /**
     * @return 开屏页二次补单补单开关
     */
    public synchronized int getStartAdShowAgain() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getStart_ad_show_again() : 0;
    }

    /**
     * 管理员环信账号
     *
     * @return admin_easemob_account
     */
    public synchronized String getAdminEasemobAccount() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getAdmin_easemob_account() : "";
    }

    /**
     * @return 开屏页二次补单补单时长
     */
    public synchronized int getStartAdShowAgainTime() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getStart_ad_show_again_time() : 0;
    }

    /**
     * 管理员头像
     *
     * @return admin_icon
     */
    public synchronized String getAdminIcon() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getAdmin_icon() : "";
    }

    /**
     * @return 帖子标签里面个数
     */
    public synchronized int getTagLimit() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getTag_limit() : 0;
    }

    /**
     * 管理员名字
     *
     * @return admin_username
     */
    public synchronized String getAdminUsername() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getAdmin_username() : "";
    }

    /**
     * app token||新的
     */
    public synchronized String getThirdAppToken() {
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getThird_app_token() : "";
    }

    /**
     * @return 分站允许图片的域名
     */
    public synchronized List<String> getAllowDomain() {
        // Falls back to a new empty list rather than null, which lets callers iterate without
        // checking.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getAllow_domain() : new ArrayList<>();
    }

    /**
     * 帖子发表是否标题必填，1 是，0 不是
     */
    public synchronized int getTitleMust() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getTitle_must() : 0;
    }

    public final void fetchSettings() {
        // Fast path: when both parts and both tokens are present, listeners are told about success
        // at once and no request is made.
        if (isSettingsReady()) {
            loadState.notifyLoaded(true);
            return;
        }
        // Guards the check and the setting of loading, so of two threads calling at the same time
        // only one starts the requests.
        synchronized (AppSettings.class) {
            // If a request is already running the call returns silently; a callback added by
            // refresh is still notified, because it sits in the same loadState that the running
            // request reports to.
            if (!loading) {
                loading = true;
                // zip emits only after both requests succeed and pairs their results; if either
                // fails, the combined stream fails and onFail is called instead of onSuccess.
                Observable.zip(
                        ApiClient.getInstance()
                                .create(HomeApi.class)
                                .getInitIndex()
                                .compose(
                                        ResponseTransformer.handleResult()
                                )
                                .compose(
                                        RxTransformer.transform()
                                ),
                        ApiClient.getInstance()
                                .create(UserInfoApi.class)
                                .getUserInfo(MyApplication.getUmid())
                                .compose(
                                        ResponseTransformer.handleResult()
                                )
                                .compose(
                                        RxTransformer.transform()
                                ),
                        new BiFunction<InitIndexEntity, UserInfoEntity, BaseSettingDataEntity>() {
                            // Wraps the two replies in a new container; it is only a carrier,
                            // since onSuccess copies its parts into the shared settingData.
                            @Override
                            public BaseSettingDataEntity apply(InitIndexEntity initIndexEntity, UserInfoEntity userInfoEntity) throws Exception {
                                BaseSettingDataEntity baseSettingDataEntity = new BaseSettingDataEntity();
                                baseSettingDataEntity.setInitIndexEntity(initIndexEntity);
                                baseSettingDataEntity.setUserInfoEntity(userInfoEntity);
                                return baseSettingDataEntity;
                            }
                        }
                ).subscribe(new RxSubscriber<BaseSettingDataEntity>() {
                    @Override
                    public void onSuccess(BaseSettingDataEntity data) {
                        Logger.log("hihihi-->onSuccess");
                        // Makes sure the shared container exists before setSettings writes into
                        // it.
                        if (getSettingData() == null) {
                            setSettingData(new BaseSettingDataEntity());
                        }
                        // Goes through setSettings so that null parts do not erase data already
                        // held and the image referer constant is updated too.
                        setSettings(data.getInitIndexEntity(), data.getUserInfoEntity());

                        // Reported only after the data is stored, so listeners that read the
                        // getters see the new values.
                        getLoadState(AppSettings.this).notifyLoaded(true);
                    }

                    @Override
                    public void onAfter() {
                        // Clears the in-flight flag after the request finishes, so a later
                        // fetchSettings can try again.
                        setLoading(AppSettings.this, false);
                    }

                    @Override
                    public void onFail(Throwable e, int code) {
                        // Network or transport failure: listeners receive false and the existing
                        // data is left untouched.
                        getLoadState(AppSettings.this).notifyLoaded(false);
                    }

                    @Override
                    public void onOtherRet(BaseEntity t, int ret) {
                        // The server answered with a non-success status; it is handled the same
                        // way as a failure.
                        getLoadState(AppSettings.this).notifyLoaded(false);
                    }
                });
            }
        }
    }

    public synchronized String getUmengLoginNum() {
        // Converted to text with ""; it returns an empty string only when the init data is
        // missing.
        return settingData != null && settingData.getInitIndexEntity() != null ? "" + settingData.getInitIndexEntity().getUmeng_login_num() : "";
    }

    /**
     * 发帖描述上传图片张数(单次多选)
     */
    public synchronized int getBbsUploadNum() {
        // Defaults to 20 images per selection when no config is loaded.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getBbs_upload_num() : 20;
    }

    /**
     * 视频最长时长
     */
    public synchronized int getVideoTimeMax() {
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getVideo_time_max() : 0;
    }

    /**
     * 发帖描述文字
     */
    public synchronized String getBbsPostTip() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getBbs_post_tip() : "";
    }

    /**
     * 钱包说明链接
     */
    public synchronized String getWalletNoticeUrl() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getWallet_notice_url() + "" : "";
    }

    /**
     * 群聊创建开关
     */
    public synchronized int getChatGroupCreate() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getChat_group_create() : 0;
    }

    /**
     * wap token||老的
     */
    public synchronized String getWapToken2() {
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getWapToken() : "";
    }

    /**
     * 关闭站点时显示的文字
     */
    public synchronized String getCloseSiteTip() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getClose_site_tip() : "";
    }

    /**
     * 是否准备就绪
     */
    public synchronized boolean isSettingsReady() {
        // All six conditions must hold. Example: init and user data present but the wap token
        // empty gives false, so fetchSettings requests both parts again rather than reporting
        // success.
        return settingData != null &&
                settingData.getInitIndexEntity() != null &&
                settingData.getUserInfoEntity() != null &&
                !TextUtils.isEmpty(settingData.getUserInfoEntity().getThird_app_token()) &&
                !TextUtils.isEmpty(settingData.getUserInfoEntity().getWapToken()) &&
                settingData.getInitIndexEntity().getAllow_domain() != null;

    }

    /**
     * 置顶发帖，是否按照发帖一样需要标签
     */
    public synchronized int getCreateSideNeedTag() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getCreate_side_need_tag() : 0;
    }

    /**
     * 是否开启雷达扫描
     */
    public synchronized int getOpenRadar() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getOpen_radar() : 0;
    }


    /**
     * Requires a non-null callback; it is registered before fetchSettings so that the immediate
     * notification on the fast path reaches it.
     */
    public void refresh(@NonNull LoadCallback callback) {
        // If this were done after fetchSettings, a callback registered while the data was already
        // ready would miss the success notice.
        loadState.addCallback(callback);
        fetchSettings();
    }

    public void setSettings(@Nullable InitIndexEntity initIndexEntity,@Nullable UserInfoEntity userInfoEntity) {
        // Each setter ignores a null argument, so passing null for one part keeps the part already
        // stored.
        setInitIndexEntity(initIndexEntity);
        setUserInfoEntity(userInfoEntity);
        // The referer is copied into a global constant only when init data is given; otherwise the
        // earlier value stays.
        if (initIndexEntity != null) {
            Constants.imgReferer = initIndexEntity.getImg_referer();
        }
    }

    /*默认直通板块:1直通，0不直通*/
    public synchronized String getDefaultFeedbackDirect() {
        // Converted to text with ""; an empty string means the init data is missing.
        return settingData != null && settingData.getInitIndexEntity() != null ? "" + settingData.getInitIndexEntity().getDefault_feedback_direct() : "";
    }

    /**
     * Creates the container on first use so it can be called before any fetch; a null argument
     * changes nothing rather than clearing, which is what clearSettings is for.
     */
    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        if (settingData == null) {
            settingData = new BaseSettingDataEntity();
        }
        if (initIndexEntity != null) {
            settingData.setInitIndexEntity(initIndexEntity);
        }
    }

    /**
     * 默认发帖版块id
     */
    public synchronized String getDefaultFid() {
        // Defaults to "0" instead of an empty string, so callers always get something that can be
        // parsed as an id.
        return settingData != null && settingData.getInitIndexEntity() != null ? "" + settingData.getInitIndexEntity().getDefault_fid() : "0";
    }


    /**
     * Works like setInitIndexEntity: it creates the container if needed, and a null argument
     * leaves the current user info in place.
     */
    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        if (settingData == null) {
            settingData = new BaseSettingDataEntity();
        }
        if (userInfoEntity != null) {
            settingData.setUserInfoEntity(userInfoEntity);
        }
    }

    /**
     * 默认发帖板块 issort 标志
     */
    public synchronized int getDefaultFidIssort() {
        // Returns 0 when the init data is missing.
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getDefault_fid_issort() : 0;
    }

    /**
     * 默认发帖板块类型
     */
    public synchronized String getDefaultFidType() {
        // Converted to text with ""; the default is an empty string.
        return settingData != null && settingData.getInitIndexEntity() != null ? "" + settingData.getInitIndexEntity().getDefault_fid_type() : "";
    }

    /**
     * 默认发帖板块名称
     */
    public synchronized String getDefaultFname() {
        return settingData != null && settingData.getInitIndexEntity() != null ? "" + settingData.getInitIndexEntity().getDefault_fname() : "";
    }

    /**
     * 默认国家名称
     */
    public synchronized String getDefaultNationalCountry() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getDefault_national_country() : "";
    }

    /**
     * 默认国家前缀
     */
    public synchronized String getDefaultNationalPrefix() {
        return settingData != null && settingData.getInitIndexEntity() != null ? settingData.getInitIndexEntity().getDefault_national_prefix() : "";
    }

    /**
     * 禁言原因
     */
    public synchronized String getForbidReason() {
        // Read from the user part, so it is empty after logout or before the user info has loaded.
        return settingData != null && settingData.getUserInfoEntity() != null ? settingData.getUserInfoEntity().getForbid_reason() : "";
    }

}
