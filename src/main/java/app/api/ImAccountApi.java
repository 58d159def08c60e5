/*
 * Posts with no body and reads the account back as a String wrapped in BaseEntity.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 获取当前登录的app用户在IM平台的账号信息
 */

public interface ImAccountApi {
    @POST("user/im-account")
    Call<BaseEntity<String>> getImAccount();
}
