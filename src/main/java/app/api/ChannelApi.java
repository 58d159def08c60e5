/*
 * Fetches channel modules for the cid given as a query value. A null cid is left out of the URL.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.ChannelModuleEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChannelApi {

    @GET("home/channel")
    Call<BaseEntity<ChannelModuleEntity>> getChannelModules(@Query("cid") String cid);
}
