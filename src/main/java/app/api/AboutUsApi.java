/*
 * Declares one Retrofit GET of init/about, read back as an AboutUsEntity wrapped in BaseEntity.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.my.AboutUsEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 关于我们
 */
public interface AboutUsApi {
    @GET("init/about")
    Call<BaseEntity<AboutUsEntity>> getAboutUs();
}
