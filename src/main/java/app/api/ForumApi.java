/*
 * Declares the forum and thread requests: forum indexes and lists, reading a thread, publishing,
 * replying, collecting and deleting. Several POSTs carry their arguments as URL query values with
 * an empty body. checkAnonymous, postNewThread, replyThread, getForumInit and postCustomReply
 * instead send a raw Map that the converter serializes as the body.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.forum.CheckAnonymous;
import com.dorvoria.forum.entity.forum.CustomReplyEntity;
import com.dorvoria.forum.entity.forum.ForumInitEntity;
import com.dorvoria.forum.entity.forum.PostData;
import com.dorvoria.forum.entity.forum.ResultAllForumEntity;
import com.dorvoria.forum.entity.forum.ResultPublishForumEntity;
import com.dorvoria.forum.entity.forum.SubForumEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 圈子相关接口
 */
public interface ForumApi {

    @GET("forum/forum-index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumIndexByType(@Query("page") int page, @Query("typeid") int typeid, @Query("fid") String fid, @Query("tabid") int tabid,
                                                                      @Query("sortid") int sortid, @Query("sortinfo") String sortinfo);

    /**
     * is_collect is an int query value, so any value, including 0, is sent explicitly. The POST
     * itself has no body.
     */
    @POST("forum/collect-forum")
    Call<BaseEntity<Void>> collectForum(@Query("fid") String fid, @Query("is_collect") int is_collect);


    /**
     * Each map entry becomes a request header, and Retrofit throws if the map or any key or value
     * in it is null. A null viewpid omits that query, while the int flags are always sent.
     */
    @GET("wap/view-thread-advance")
    Call<BaseEntity<PostData>> getThreadAdvanced(@HeaderMap Map<String, String> header, @Query("tid") String tid, @Query("page") int page,
                                                 @Query("isSeeMaster") int isSeeMaster, @Query("replyOrder") int replyOrder, @Query("supportOrder") int supportOrder,
                                                 @Query("isAdmin") int isAdmin, @Query("viewpid") String viewpid);

    /**
     * The Map is raw, so nothing checks its key or value types at compile time. Whatever the
     * converter can serialize is posted.
     */
    @POST("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> checkAnonymous(@Body Map map);

    @POST("forum/post-new-thread")
    Call<BaseEntity<ResultPublishForumEntity.ResultForumEntity>> postNewThread(@Body Map map);

    /**
     * The caller supplies the whole target, so this CustomReplyEntity reply can come from any
     * address. A relative url resolves against the base URL.
     */
    @POST
    Call<BaseEntity<CustomReplyEntity>> postCustomReply(@Url String url, @Body Map map);

    @POST("forum/reply-thread")
    Call<BaseEntity<ResultPublishForumEntity.ResultForumEntity>> replyThread(@Body Map map);

    @POST("forum/collect-thread")
    Call<BaseEntity<Void>> collectThread(@Query("tid") int tid, @Query("is_collect") int is_collect);

    @GET("forum/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumIndex(@Query("tabid") int tabid, @Query("page") int page);

    @GET("forum/recommend-result")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getRecommendResult(@Query("tid") int tid, @Query("page") int page);

    @POST("forum/get-forum")
    Call<BaseEntity<ForumInitEntity.DataEntity>> getForumInit(@Body Map map);

    @POST("forum/ping-thread")
    Call<BaseEntity<Void>> pingThread(@Query("type") int type, @Query("touid") String toUid, @Query("tid") String tid, @Query("threadtitle") String title, @Query("position") int position);

    /**
     * page is a String here, so a null page is dropped from the query instead of being sent as 0.
     */
    @GET("forum/sub-forums")
    Call<BaseEntity<List<SubForumEntity>>> getSubForums(@Query("fid")String  fid, @Query("page")String  page);

    @GET("forum/forums")
    Call<BaseEntity<ResultAllForumEntity.DataEntity>> getAllForums(@Query("id") int id, @Query("type") int type);

    @POST("forum/delete-my-thread")
    Call<BaseEntity<Void>> deleteMyThread(@Query("tid") String tid, @Query("fid") String fid);
}
