/*
 * Loads the discover page modules and reports discover actions. logDiscover sends int id and
 * action as query values and reads back a raw, untyped BaseEntity.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 发现接口
 */
public interface DiscoverApi {

    @GET("site/discover")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getDiscover();

    @GET("log/discover")
    Call<BaseEntity> logDiscover(@Query("id") int id,@Query("action") int action);
}
