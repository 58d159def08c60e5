/*
 * Retrofit endpoints for the user's info and the picture code. The Observable sends its GET only
 * when subscribed; the Call waits for execute or enqueue.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.UserInfoEntity;
import com.dorvoria.forum.entity.login.v5_0.ImgVerifyCodeEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户信息: the user's settings and the picture code of the password pages.
 */
public interface UserInfoApi {

    @GET("user/info")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Query("umid") String umid);

    /**
     * The map is written as the request body by the Retrofit instance's converter.
     */
    @POST("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map<String, Object> map);
}
