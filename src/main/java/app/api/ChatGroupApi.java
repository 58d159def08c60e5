/*
 * Declares the endpoints for messages, contacts, chat groups, service accounts, nearby users and
 * the blacklist. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Three transports are mixed: @Query methods put their values in the URL,
 * @FormUrlEncoded methods send @Field values as a form body, and deleteGroupUser and inviteUsers
 * send a Map that the converter serializes as the body. Lists page by either a page number or a
 * last_id value, depending on the endpoint. Every reply is typed as a BaseEntity, with Void where
 * no payload is read.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.chat.AddGroupCheckEntity;
import com.dorvoria.forum.entity.chat.CanAddGroupEntity;
import com.dorvoria.forum.entity.chat.ChatFriendEntity;
import com.dorvoria.forum.entity.chat.ChatGroupConnectedHomePageEntity;
import com.dorvoria.forum.entity.chat.ChatInitEntity;
import com.dorvoria.forum.entity.chat.ChatMessageEntity;
import com.dorvoria.forum.entity.chat.ChatPermissionEntity;
import com.dorvoria.forum.entity.chat.EnterServiceListEntity;
import com.dorvoria.forum.entity.chat.GroupCanCreateEntity;
import com.dorvoria.forum.entity.chat.GroupDetailEntity;
import com.dorvoria.forum.entity.chat.GroupInfoEntity;
import com.dorvoria.forum.entity.chat.GroupInformEntity;
import com.dorvoria.forum.entity.chat.GroupMemberAddEntity;
import com.dorvoria.forum.entity.chat.GroupMembersEntity;
import com.dorvoria.forum.entity.chat.GroupPendEntity;
import com.dorvoria.forum.entity.chat.GroupSelectContactsEntity;
import com.dorvoria.forum.entity.chat.GroupsEntity;
import com.dorvoria.forum.entity.chat.InfoFlowNearByPeople;
import com.dorvoria.forum.entity.chat.MyGroupEntity;
import com.dorvoria.forum.entity.chat.RelateEntity;
import com.dorvoria.forum.entity.chat.ResultContactsEntity;
import com.dorvoria.forum.entity.chat.service.ServiceDetailEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//环信hxid通讯录相关
public interface ChatGroupApi {
    //消息list
    @GET("message/jiaoyou-message-list")
    Call<BaseEntity<List<ChatFriendEntity.ChatFriendData>>> getJiaoyouMessageList(@Query("last_id") int lastId);

    //清空筛选的消息列表
    @GET("message/clear")
    Call<BaseEntity<Void>> clearMessages(@Query("type") int type);

    /**
     * getMessageList takes type and last_id as Strings, while getJiaoyouMessageList and
     * clearMessages take ints. Retrofit leaves out a query whose value is null, so passing null
     * for last_id sends only the type parameter. An int such as 0 is always sent, as last_id=0.
     */
    @GET("message/list")
    Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> getMessageList(@Query("type") String type, @Query("last_id") String last_id);

    //聊天页初始化
    @GET("message/chat-init")
    Call<BaseEntity<ChatInitEntity.DataEntity>> initChat(@Query("uid") String accost_uid, @Query("hx_id") String hx_id,
                                                         @Query("msg_id") String msg_id, @Query("from_username") String nickname,
                                                         @Query("from_avatar") String face, @Query("to_username") String name, @Query("to_avatar") String avatar);

    //删除message.交友的消息 按idlastid清除
    @GET("message/jiaoyou-message-list-del")
    Call<BaseEntity<Void>> deleteJiaoyouMessageList(@Query("last_id") int last_id);

    //环信hxid通讯录相关
    @GET("user/followers")
    Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> getFollowers();

    //发送欢迎信息
    @POST("site/welcome")
    Call<BaseEntity<Void>> sendSiteWelcome();

    // 使用个人中心简介关联群
    @FormUrlEncoded
    @POST("user/profile-chatgroup")
    Call<BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity>> getProfileChatGroup(@Field("page") int page);

    // 选中个人中心简介关联群
    @FormUrlEncoded
    @POST("user/profile-chatgroup-switch")
    Call<BaseEntity<RelateEntity.DataBean>> switchProfileChatGroup(@Field("gid") int gid);

    //删除群成员
    @POST("chatgroup/del-user")
    Call<BaseEntity<Void>> deleteGroupUser(@Body Map<String, Object> map);

    //搜索筛选群消息：@全员列表
    @GET("chatgroup/at-user-list")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getAtUserList(@Query("gid") int gid);

    //搜索筛选群消息：仅关注列表
    @GET("chatgroup/follow-user-list")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getFollowUserList(@Query("gid") int gid);

    //搜索所有群
    @GET("chatgroup/search")
    Call<BaseEntity<GroupsEntity.GroupsList>> searchGroups(@Query("page") int page, @Query("text") String text);

    //群列表
    @GET("chatgroup/list")
    Call<BaseEntity<GroupsEntity.GroupsList>> getGroupList(@Query("page") int page);

    //获取我的群列表
    @GET("chatgroup/my-group")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroupList(@Query("page") int page);

    //获取我的全部群列表
    @GET("chatgroup/my-all-group")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getAllMyGroups();

    //是否能邀请用户
    @FormUrlEncoded
    @POST("chatgroup/can-add")
    Call<BaseEntity<CanAddGroupEntity.DataEntity>> canAddToGroup(@Field("gid") int gid);

    //群详情
    @FormUrlEncoded
    @POST("chatgroup/info")
    Call<BaseEntity<GroupDetailEntity.GroupDetailData>> getGroupDetail(@Field("eid") String eid);

    /**
     * Posts gid as a form field, and the int is always written, so 0 goes out as gid=0. This looks
     * the group up by its numeric gid. getGroupDetail and getChatPermission key it by the String
     * eid instead, and a null eid there drops the field from the body.
     */
    @FormUrlEncoded
    @POST("chatgroup/info-for-apply")
    Call<BaseEntity<GroupInfoEntity.DataEntity>> getGroupInfoForApply(@Field("gid") int gid);

    //群通知
    @FormUrlEncoded
    @POST("chatgroup/group-notice")
    Call<BaseEntity<GroupInformEntity.DataEntity>> getGroupNotice(@Field("page") int page);

    //群成员列表
    @GET("chatgroup/group-user-list")
    Call<BaseEntity<GroupMembersEntity.GroupMembersData>> getGroupUsers(@Query("gid") int gid, @Query("page") int page);

    //离开群聊
    @FormUrlEncoded
    @POST("chatgroup/quit")
    Call<BaseEntity<Void>> quitGroup(@Field("gid") int gid);

    //关闭群聊
    @FormUrlEncoded
    @POST("chatgroup/close")
    Call<BaseEntity<Void>> closeGroup(@Field("gid") int gid, @Field("type") int type);

    //搜索群聊成员
    @GET("chatgroup/search-user")
    Call<BaseEntity<GroupMembersEntity.GroupMembersData>> searchGroupUsers(@Query("gid") int gid, @Query("text") String text);


    //群聊搜索是否可见
    @FormUrlEncoded
    @POST("chatgroup/change-search")
    Call<BaseEntity<Void>> changeGroupSearch(@Field("gid") int gid, @Field("type") int type);

    //服务号列表
    @GET("user/service-account-list")
    Call<BaseEntity<List<EnterServiceListEntity.DataEntity>>> getServiceAccountList();

    //获取服务账号聊天内容 serviceId 服务号的id
    @GET("user/service-account-info")
    Call<BaseEntity<ServiceDetailEntity.DataEntity>> getServiceAccountInfo(@Query("serviceId") int serviceId, @Query("page") int page);

    /**
     * Sends all six fields in one form body, in parameter order. longitude and latitude are
     * Strings and are dropped when null. gender, expirelimit, age and page are ints and are always
     * present. For example, longitude "120.1", latitude "30.2", gender 0, expirelimit 0, age 0 and
     * page 1 encode as longitude=120.1&latitude=30.2&gender=0&expirelimit=0&age=0&page=1.
     */
    @FormUrlEncoded
    @POST("user/near-list")
    Call<BaseEntity<List<InfoFlowNearByPeople>>> getNearbyPeople(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("gender") int gender, @Field("expirelimit") int expirelimit, @Field("age") int age, @Field("page") int page);

    //创建群聊
    @FormUrlEncoded
    @POST("chatgroup/create")
    Call<BaseEntity<Void>> createGroup(@Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    //是否可以创建群聊
    @POST("chatgroup/can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> getCanCreateGroup();

    //再次编辑群聊
    @FormUrlEncoded
    @POST("chatgroup/create-again")
    Call<BaseEntity<Void>> recreateGroup(@Field("gid") int gid, @Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    //群聊编辑信息
    @FormUrlEncoded
    @POST("chatgroup/create-info")
    Call<BaseEntity<GroupPendEntity.GroupPendData>> getGroupCreateInfo(@Field("gid") int gid);

    //编辑群聊信息
    @FormUrlEncoded
    @POST("chatgroup/modify")
    Call<BaseEntity<Void>> modifyGroup(@Field("gid") int gid, @Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    /**
     * Form POST of gid and notice. The notice text is form-URL-encoded, so spaces become + and
     * non-ASCII characters are percent-escaped. A null notice omits the field instead of sending
     * an empty one. Unlike modifyGroup, it sends no name, cover or desc.
     */
    @FormUrlEncoded
    @POST("chatgroup/modify-notice")
    Call<BaseEntity<Void>> modifyGroupNotice(@Field("gid") int gid, @Field("notice") String notice);

    //加入黑名单
    @FormUrlEncoded
    @POST("user/black-add")
    Call<BaseEntity<Void>> addToBlacklist(@Field("badman_id") String badmanId);

    //移出黑名单
    @FormUrlEncoded
    @POST("user/black-remove")
    Call<BaseEntity<Void>> removeFromBlacklist(@Field("badman_id") String badmanId);

    //邀请用户加入群聊
    @POST("chatgroup/invite-user")
    Call<BaseEntity<GroupMemberAddEntity.DataEntity>> inviteUsers(@Body Map<String, Object> map);

    //删除位置信息
    @POST("user/del-lbs-info")
    Call<BaseEntity<Void>> deleteLbsInfo();

    //清空用户钱包红点
    @POST("wallet/clear-wallet-notice")
    Call<BaseEntity<Void>> clearWalletNotice();

    //是否允许聊天
    @FormUrlEncoded
    @POST("chatgroup/is-forbid")
    Call<BaseEntity<ChatPermissionEntity>> getChatPermission(@Field("eid") String eid);

    //群申请信息确认
    @FormUrlEncoded
    @POST("chatgroup/apply-info")
    Call<BaseEntity<AddGroupCheckEntity.DataEntity>> getApplyInfo(@Field("apply_id") int apply_id);

    //审核用户入群申请
    @FormUrlEncoded
    @POST("chatgroup/apply-verify")
    Call<BaseEntity<Void>> verifyGroupApply(@Field("apply_id") int apply_id, @Field("type") int type, @Field("reason") String reason);


    //申请加入群
    @FormUrlEncoded
    @POST("chatgroup/apply-add")
    Call<BaseEntity<Void>> applyToJoinGroup(@Field("gid") int gid, @Field("reason") String reason);
}
