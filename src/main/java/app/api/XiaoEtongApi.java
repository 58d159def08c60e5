/*
 * Posts with no body to a caller-supplied @Url and reads a ValvoZaTokenEntity. A null url throws
 * before sending.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.xiaoetong.ValvoZaTokenEntity;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 小e通的相关接口请求
 */
public interface XiaoEtongApi {
    @POST
    Call<BaseEntity<ValvoZaTokenEntity>> getValvoZaTokenInfo(@Url String url);
}
