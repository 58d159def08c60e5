/*
 * Declares the startup and home-screen requests: the start ad and start config, index init, tab
 * and subject feeds, the tab list, box ads, activities and weather. The start and index calls
 * return RxJava types, so their request runs when something subscribes. The rest return a Call
 * that the caller must execute or enqueue. The tab and subject feeds page with both a page number
 * and a cursor.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.base.retrofit.DynamicTimeOut;
import com.dorvoria.forum.entity.InitIndexEntity;
import com.dorvoria.forum.entity.InitStartEntity;
import com.dorvoria.forum.entity.column.HomeColumnsEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleItemEntity;
import com.dorvoria.forum.entity.weather.WeatherEntity;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页的接口请求数据
 */
public interface HomeApi {
    /**
     * getStartAd and getStart return a Flowable and getInitIndex an Observable rather than Call,
     * unlike every other method in these interfaces. Only the first two carry DynamicTimeOut with
     * timeout 3.
     */
    @DynamicTimeOut(timeout = 3)
    @GET("init/start_ad")
    Flowable<BaseEntity<List<ModuleItemEntity>>> getStartAd();

    @GET("init/start")
    @DynamicTimeOut(timeout = 3)
    Flowable<BaseEntity<InitStartEntity>> getStart();

    /**
     * As a cold Observable, the request is made on each subscription, not when this method is
     * called. An RxJava2 call adapter must be registered on the Retrofit instance, or creating
     * this method fails.
     */
    @GET("init/index")
    Observable<BaseEntity<InitIndexEntity>> getInitIndex();

    @GET("home/tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTabData(@Query("tab_id") int tab_id,
                                                             @Query("channel_id") int channel_id,
                                                             @Query("page") int page,
                                                             @Query("cursor") int cursor,
                                                             @Query("city") String city);

    /**
     * Same path as getTabData; the only difference is the extra tag_id query. With tab_id 1,
     * tag_id 4, channel_id 0, page 2, cursor 0 and city null, the URL is
     * home/tab-data?tab_id=1&tag_id=4&channel_id=0&page=2&cursor=0, and city is left out because
     * it is null.
     */
    @GET("home/tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTabDataWithTag(@Query("tab_id") int tab_id,
                                                                    @Query("tag_id") int tag_id,
                                                                    @Query("channel_id") int channel_id,
                                                                    @Query("page") int page,
                                                                    @Query("cursor") int cursor,
                                                                    @Query("city") String city);

    @GET("subject/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getSubjectIndex(@Query("sid") int sid,
                                                                  @Query("tab_id") int tab_id,
                                                                  @Query("page") int page,
                                                                  @Query("cursor") int cursor);

    @GET("home/get-tabs")
    Call<BaseEntity<HomeColumnsEntity>> getHomeTabs();

    @GET("home/box-ad")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getBoxAd();

    @GET("home/activities")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getActivities(@Query("page")int page);

    /**
     * name travels as a form field, and a null name leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("tool/weather")
    Call<BaseEntity<WeatherEntity>> getWeather(@Field("name") String name);
}
