/*
 * sendRequest posts data as JSON to a path resolved against ApiClient's base URL, using
 * ApiClient's OkHttp client. It parses a 2xx body on the network thread into the callback's type
 * argument. It then calls onSuccess or onError, followed by onAfter, on the main thread.
 */
package app.net.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import app.core.net.ApiClient;
import app.net.http.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Posts a JSON body to a path of the app server, through ApiClient's HTTP client, and answers on
 * the main thread with the reply parsed as the callback's type argument.
 */
public class BaseRequest<T> {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    public void sendRequest(String path, JSONObject data, final RequestCallback<T> callback) {
        Retrofit retrofit = ApiClient.getRetrofit();
        // ApiClient's executor posts to the main looper, so every callback below runs there.
        final Executor main = retrofit.callbackExecutor();
        // HttpUrl.resolve follows URL rules: "user/x" is appended to the base's path, while
        // "/user/x" replaces that path.
        Request request = new Request.Builder()
                .url(retrofit.baseUrl().resolve(path))
                .post(RequestBody.create(JSON_TYPE, data.toJSONString()))
                .build();
        // The call factory is ApiClient's client, so SERVER_SETTING runs. With no Invocation tag
        // on the request, DynamicTimeOut does not apply.
        retrofit.callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answerError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = JSON.parseObject(response.body().string(), typeOf(callback));
                    main.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    // A non-2xx code and a body that fails to parse both land here with the real
                    // status code, such as 500, or 200 for bad JSON. A network failure reports 0
                    // instead.
                    answerError(call, e, response.code());
                } finally {
                    // Closing in finally frees the connection whether parsing succeeded or threw.
                    response.close();
                }
            }

            private void answerError(final Call call, final Exception e, final int statusCode) {
                main.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, statusCode);
                        callback.onAfter();
                    }
                });
            }
        });
    }

    /** T as the callback's class names it, e.g. new RequestCallback<BaseResultEntity>() {...}. */
    private static Type typeOf(RequestCallback<?> callback) {
        // Only a callback class whose direct superclass is parameterized yields T; any other
        // callback has its body parsed as Object.class.
        Type type = callback.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
