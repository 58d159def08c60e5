/*
 * Pages the collections list by two int cursors, last_side_id and last_post_id. Both are always
 * sent, even when 0.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的收藏相关的接口
 */

public interface MyCollectionApi {
    @GET("user/my-collections")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyCollections(@Query("last_side_id") int lastSideId, @Query("last_post_id") int lastPostId);
}
