/*
 * Every call takes its full address from a @Url argument instead of a fixed path, so the caller
 * picks each endpoint at run time. Retrofit resolves a relative string against the base URL and
 * uses an absolute one unchanged. getBaiduInfoFlow is the only method that adds a query value,
 * access_token, beside its body. The three Map and HashMap bodies are serialized by the configured
 * converter.
 */
package app.api;

import com.dorvoria.forum.entity.baiduflow.AccessTokenModel;
import com.dorvoria.forum.entity.baiduflow.BaiduInfoData;
import com.dorvoria.forum.entity.baiduflow.BaiduInfoDetail;
import com.dorvoria.forum.entity.baiduflow.BaiduInfoFlowParameter;
import com.dorvoria.forum.entity.baiduflow.BaiduInfoPraise;
import com.dorvoria.forum.entity.baiduflow.BaiduInfoReplay;
import com.dorvoria.forum.entity.baiduflow.BaseResult;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 百度信息流的接口请求
 */
public interface BaiduFlowApi {

    /**
     * Posts with no body. A null requestAuthUrl makes Retrofit throw while building the request,
     * before anything is sent.
     */
    @POST
    Call<AccessTokenModel> getAccessToken(@Url String requestAuthUrl);

    /**
     * android端主动上传的百度信息流的session请求
     */
    @GET
    Call<Void> pingBaiduSession(@Url String baiduPingUrl);

    /**
     * access_token is appended to requestInfoFlowUrl and infoFlowParameter becomes the body
     * through the converter. A null token drops the query parameter, while a null body makes
     * Retrofit throw.
     */
    @POST
    Call<BaseResult<BaiduInfoData>> getBaiduInfoFlow(@Url String requestInfoFlowUrl,
                                                  @Query(value = "access_token") String access_token,
                                                  @Body BaiduInfoFlowParameter infoFlowParameter);

    /**
     * 信息流点击的上传数据接口
     */
    @POST
    Call<BaseResult<BaiduInfoDetail>> getBaiduInfoDetail(@Url String detailUrl,
                                                      @Body HashMap<String, String> params);

    /**
     * 信息流评论口
     */
    @POST
    Call<BaseResult<BaiduInfoReplay>> postBaiduReplay(@Url String requestPostUrl,
                                                      @Body Map<String, Object> params);

    /**
     * 信息流点赞接口
     */
    @POST
    Call<BaseResult<BaiduInfoPraise>> praiseBaiduInfo(@Url String requestPraiseUrl,
                                                      @Body Map<String, Object> params);
}
