/*
 * Posts a caller-built map, serialized as the body, and reads back a PrivateUrlsEntity. A null map
 * throws before sending.
 */
package app.api;

import com.dorvoria.forum.base.retrofit.BaseEntity;
import com.dorvoria.forum.entity.js.PrivateUrlsEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DownloadTokenApi {
    @POST("tool/download-token")
    Call<BaseEntity<PrivateUrlsEntity>> getDownloadToken(@Body Map<String,Object> params);
}
