package app.api;

import com.dorvoria.forum.entity.renvovex.AdContentEntity;
import com.dorvoria.forum.entity.renvovex.RenvoVexBaseEntity;
import com.dorvoria.forum.entity.renvovex.RenvoVexUuidEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All three calls name an absolute URL, which Retrofit uses instead of the base URL. They return
 * RenvoVexBaseEntity, not the forum's BaseEntity. The key site_id comes from systemId in
 * registerRenvoVexMember and from siteId in the other two. The int fields are always sent. A null
 * String field, such as uuid, mobile or lat, is dropped from the request.
 */
public interface RenvoVexApi {

    /**
     * 云广告注册会员接口
     */
    @POST("https://ad.adservice.example/v1_0/ad/member")
    @FormUrlEncoded
    Call<RenvoVexBaseEntity<RenvoVexUuidEntity>> registerRenvoVexMember(@Field("site_id") int systemId,
                                                                             @Field("user_id") int userId,
                                                                             @Field("gender") int gender,
                                                                             @Field("mobile") String mobile,
                                                                             @Field("birthday") String birthday,
                                                                             @Field("system") int system,
                                                                             @Field("umid") String umid,
                                                                             @Field("device_name") String devicename,
                                                                             @Field("prov") String prov,
                                                                             @Field("city") String city,
                                                                             @Field("district") String district,
                                                                             @Field("lng") String lng,
                                                                             @Field("lat") String lat);


    /**
     * 展示
     */
    @GET("https://ad.adservice.example/v1_0/ad/view")
    Call<RenvoVexBaseEntity<AdContentEntity>> viewRenvoVex(@Query("site_id") int siteId,
                                                                 @Query("ad_type") int adType,
                                                                 @Query("page") int page,
                                                                 @Query("uuid") String uuid);


    /**
     * 点击
     */
    @POST("https://ad.adservice.example/v1_0/ad/hit")
    @FormUrlEncoded
    Call<RenvoVexBaseEntity<Void>> hitRenvoVex(@Field("site_id") int siteId,
                                                   @Field("ad_id") int adId,
                                                   @Field("ad_type") int adType,
                                                   @Field("page") int page,
                                                   @Field("uuid") String uuid);
}
