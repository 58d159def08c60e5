/*
 * Loads the gift dialog for a given type and posts a gift send, both wrapped in BaseEntity.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.gift.GiftDialogApiEntity;
import com.dorvoria.forum.entity.gift.GiftSendApiEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取当前获取礼物和发送礼物的接口
 */
public interface GiftApi {
    @GET("gift/dialog")
    Call<BaseEntity<GiftDialogApiEntity>> getGiftDialog(@Query("type") int type);

    /**
     * All six ints are always written to the form body in parameter order, including any that are
     * 0. For example, gid 3, num 2, type 1, target_id 0, to_uid 7 and fid 0 encode as
     * gid=3&num=2&type=1&target_id=0&to_uid=7&fid=0.
     */
    @FormUrlEncoded
    @POST("gift/send")
    Call<BaseEntity<GiftSendApiEntity>> sendGift(@Field("gid") int gid,
                                                 @Field("num") int num,
                                                 @Field("type") int type,
                                                 @Field("target_id") int target_id,
                                                 @Field("to_uid") int to_uid,
                                                 @Field("fid") int fid);
}
