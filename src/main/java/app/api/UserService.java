package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.ForbidEntity;
import com.dorvoria.forum.entity.MyFriendsEntity;
import com.dorvoria.forum.entity.SettingPrivacyEntity;
import com.dorvoria.forum.entity.chat.CheckChatPrivacyEntity;
import com.dorvoria.forum.entity.chat.service.ServiceNoticeStatusEntity;
import com.dorvoria.forum.entity.gift.GiftCashDetailEntity;
import com.dorvoria.forum.entity.gift.GiftCashEntity;
import com.dorvoria.forum.entity.gift.GiftIncomeEntity;
import com.dorvoria.forum.entity.gift.GiftListEntity;
import com.dorvoria.forum.entity.gift.GiftReceiveEntity;
import com.dorvoria.forum.entity.gift.GiftSendEntity;
import com.dorvoria.forum.entity.gift.HotListEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.entity.login.UserDefaultAvatarEntity;
import com.dorvoria.forum.entity.my.AuthInfoEntity;
import com.dorvoria.forum.entity.my.BlackListEntity;
import com.dorvoria.forum.entity.my.CompanyActivityEntity;
import com.dorvoria.forum.entity.my.MakeFriendsData;
import com.dorvoria.forum.entity.my.NewMyPublishOrReplyEntity;
import com.dorvoria.forum.entity.my.OpenRedPacketEntity;
import com.dorvoria.forum.entity.my.PhotoBackEntity;
import com.dorvoria.forum.entity.my.PrivateStatusEntity;
import com.dorvoria.forum.entity.my.ProfileEntity;
import com.dorvoria.forum.entity.my.RedPacketListEntity;
import com.dorvoria.forum.entity.my.ResultUploadAvatarEntity;
import com.dorvoria.forum.entity.my.ResultUserDynamicEntity;
import com.dorvoria.forum.entity.my.SelectContactsEntity;
import com.dorvoria.forum.entity.my.SettingEMChatEntity;
import com.dorvoria.forum.entity.my.TagsData;
import com.dorvoria.forum.entity.pai.UserAlbumEntity;
import com.dorvoria.forum.entity.wallet.PrivilegesPayPriceEntity;
import com.miterix.dbhelper.model.UserDataEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户相关接口.
 */
public interface UserService {


    /**
     * 获取用户信息
     **/
    @GET(" user/view")
    Call<BaseEntity<UserDataEntity>> getUser(@Query("id") int id);

    /**
     * 修改服务通知状态
     *
     * @param serviceId 服务id
     */
    @FormUrlEncoded
    @POST("user/change-service-notice-status")
    Call<BaseEntity<ServiceNoticeStatusEntity.DataEntity>> changeServiceNoticeStatus(@Field("serviceId") int serviceId);

    /**
     * 修改消息提醒设置
     */
    @FormUrlEncoded
    @POST("message/alert-change")
    Call<BaseEntity<SettingEMChatEntity>> changeAlertSetting(@Field("item") int item, @Field("is_ignore") int isIgnore);

    /**
     * 检测是否封禁
     */
    @POST("user/is-forbid")
    Call<BaseEntity<ForbidEntity>> checkForbid(@Query("type") String type);

    /**
     * 我的礼物：收到的礼物
     *
     * @param page 分页
     */
    @GET("user/mygift-receive")
    Call<BaseEntity<GiftReceiveEntity.DataEntity>> getReceivedGifts(@Query("page") int page);

    /**
     * 我的礼物：发出的礼物
     *
     * @param page 分页
     */
    @GET("user/mygift-send")
    Call<BaseEntity<GiftSendEntity.DataEntity>> getSentGifts(@Query("page") int page);


    /**
     * 设置交友隐私
     */
    @FormUrlEncoded
    @POST("user/meet-privacy-set")
    Call<BaseEntity<SettingPrivacyEntity.Data>> setMeetPrivacy(@Field("val") int val);

    /**
     * 设置标签
     */
    @FormUrlEncoded
    @POST("meet/set-tag")
    Call<BaseEntity<String>> setMeetTag(@Field("tags_id") String tags_id);

    /**
     * 获取联系人
     */
    @GET("user/contacts")
    Call<BaseEntity<List<SelectContactsEntity.ContactsEntity>>> getContacts();

    /**
     * 获取隐私设置列表
     */
    @GET("user/privacy-list")
    Call<BaseEntity<PrivateStatusEntity.Data>> getPrivacyList();

    /**
     * 关注用户
     *
     * @param follower_id 被关注人的用户id
     */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("follower_id") String follower_id, @Field("follow") int follow);

    /**
     * 设置聊天权限
     */
    @FormUrlEncoded
    @POST("message/chat-permissions-set")
    Call<BaseEntity<SettingPrivacyEntity.Data>> setChatPermissions(@Field("val") int val);

    /**
     * 我的发布
     */

    @GET("user/my-threads")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyThreads(@Query("tabid") int tab_id,  @Query("page") int page);

    /**
     * 编辑资料
     */
    @POST("meet/edit")
    Call<BaseEntity<PhotoBackEntity.DataEntity>> editMeet(@Body Map<String, Object> params);

    /**
     * 获取礼物兑换区列表数据
     */
    @GET("gift/convert-index")
    Call<BaseEntity<GiftIncomeEntity.DataEntity>> getGiftConvertIndex();

    /**
     * 获取用户相册
     */
    @GET("user/gallery")
    Call<BaseEntity<List<UserAlbumEntity.DataEntity>>> getGallery(@Query("uid") int uid, @Query("last_id") int last_id);

    /**
     * 获取用户我的边侧
     */
    @GET("user/my-sides")
    Call<BaseEntity<NewMyPublishOrReplyEntity>> getMySides(@Query("tab_id") int tab_id,  @Query("page") int page);

    /**
     * IM用户检查权限
     */
    @FormUrlEncoded
    @POST("message/chat-privacy-check")
    Call<BaseEntity<CheckChatPrivacyEntity.DataBean>> checkChatPrivacy(@Field("user_ids") List<String> user_ids, @Field("is_radio") int is_radio);

    /**
     * 获取用户动态列表
     *
     * @param uid 用户id
     */
    @GET("user/list")
    Call<BaseEntity<ResultUserDynamicEntity>> getUserList(@Query("page") String page, @Query("uid") String uid,
                                                          @Query("last_side_id") long last_side_id, @Query("last_post_id") long last_post_id,
                                                          @Query("last_year") String last_year);

    /**
     * 设置动态封面
     */
    @FormUrlEncoded
    @POST("user/select-cover")
    Call<BaseEntity<String>> selectCover(@Field("id") String id);

    /**
     * 红包确认领取
     */
    @FormUrlEncoded
    @POST("evnelope/confirm-receive")
    Call<BaseEntity<String>> confirmReceiveRedPacket(@Field("user_envelope_id") int user_envelope_id, @Field("code") String code);

    /**
     * 修改显示名称
     */
    @FormUrlEncoded
    @POST("user/change-show-name")
    Call<BaseEntity<String>> changeShowName(@Field("u_id") int u_id, @Field("show_name") String show_name);

    /**
     * 设置打赏文案
     */
    @FormUrlEncoded
    @POST("user/set-reward-text")
    Call<BaseEntity<String>> setRewardText(@Field("text") String text);

    /**
     * 获取礼物列表
     *
     * @param type      类型
     * @param target_id 用户id
     * @param page      分页
     */
    @GET("side/gift-list")
    Call<BaseEntity<GiftListEntity.DataEntity>> getGiftList(@Query("type") int type, @Query("target_id") int target_id,
                                                            @Query("page") int page);

    /**
     * 获取礼物兑换明细列表
     *
     * @param type 类型
     * @param page 分页
     */
    @GET("gift/convert-list")
    Call<BaseEntity<GiftCashDetailEntity.DataEntity>> getGiftCashDetail(@Query("type") int type, @Query("page") int page);

    /**
     * 切换徽章
     *
     * @param group_id 要切换的徽章id
     */
    @FormUrlEncoded
    @POST("auth/tag-switch")
    Call<BaseEntity<Integer>> switchAuthTag(@Field("group_id") int group_id);

    /**
     * 用户的热度、魅力值
     */
    @GET("user/hot-list")
    Call<BaseEntity<HotListEntity.DataEntity>> getHotList(@Query("type") int type, @Query("uid") int uid, @Query("page") int page);

    /**
     * 判断是否有权看其他用户个人主页
     */
    @FormUrlEncoded
    @POST("user/profile-judge")
    Call<BaseEntity<ProfileEntity.DataEntity>> judgeProfile(@Field("uid") int uid);

    /**
     * 会员购买界面价格
     */
    @GET("meet/vip-shop-view")
    Call<BaseEntity<PrivilegesPayPriceEntity.PriceData>> getVipShopView();

    /**
     * 获取用户资料
     */

    @GET("user/profile")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> getProfile(@Query("uid") String uid);

    /**
     * 更新用户资料
     */
    @POST("user/update")
    Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> updateUser(@Body Map<String, Object> map);


    /**
     * 获取认证列表
     */

    @GET("auth/list")
    Call<BaseEntity<AuthInfoEntity>> getAuthList(@Query("type") int type);

    /**
     * 红包领取
     *
     * @param params 请求参数map
     */
    @POST("evnelope/consume")
    Call<BaseEntity<OpenRedPacketEntity.RedPacketContentEntity>> consumeRedPacket(@Body Map<String, Object> params);

    /**
     * 获取默认头像
     */
    @GET("init/avatar")
    Call<BaseEntity<UserDefaultAvatarEntity.Data>> getDefaultAvatar(@Query("gender") int gender);


    /**
     * 设置隐私
     */
    @FormUrlEncoded
    @POST("user/privacy-set")
    Call<BaseEntity<SettingPrivacyEntity.Data>> setPrivacy(@Field("type") int type,
                                                           @Field("val") int val);

    /**
     * 礼物兑换
     *
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("gift/convert")
    Call<BaseEntity<GiftCashEntity.DataEntity>> convertGift(@Field("type") int type);

    /**
     * 我的圈友
     */
    @GET("user/my-friends")
    Call<BaseEntity<MyFriendsEntity>> getMyFriends(@Query("tab_id") int tab_id, @Query("page") int page);

    /**
     * 个人红包列表
     */
    @FormUrlEncoded
    @POST("evnelope/user-evnelope")
    Call<BaseEntity<List<RedPacketListEntity.RedPacketEntity>>> getUserRedPackets(@Field("page") int page);


    /**
     * 黑名单
     */
    @GET("user/black-list")
    Call<BaseEntity<List<BlackListEntity.BadMan>>> getBlackList(@Query("page") int page);

    /**
     * 获取消息提醒设置列表
     **/
    @GET("message/alert-list")
    Call<BaseEntity<List<SettingEMChatEntity.SettingEMChatData>>> getAlertList();

    /**
     * 获取标签列表
     */
    @GET("meet/tag-list")
    Call<BaseEntity<List<TagsData>>> getTagList();

    /**
     * 交友信息
     */
    @GET("user/jiaoyou-info")
    Call<BaseEntity<MakeFriendsData>> getMakeFriendsInfo(@Query("user_id") int user_id);

}
