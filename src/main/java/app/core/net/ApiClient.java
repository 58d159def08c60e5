/*
 * Builds one Retrofit lazily behind double-checked locking. Its OkHttp client runs
 * HostManager.SERVER_SETTING first, then a per-method timeout step, and its callback executor
 * posts to the main looper. getRetrofit and create both go through getInstance, so the first call
 * from any thread builds the object and later calls share it.
 */
package app.core.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.dorvoria.forum.base.retrofit.DynamicTimeOut;
import com.dorvoria.forum.base.retrofit.HostManager;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's one Retrofit: base URL HostManager.HOST, fastjson bodies, Call and RxJava 2 results,
 * callbacks on the main thread, a method's DynamicTimeOut, and the app.server setting.
 */
public class ApiClient {

    /**
     * volatile makes the fully built object visible to threads that read it without taking the
     * lock.
     */
    private static volatile ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(HostManager.SERVER_SETTING)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Retrofit tags each request it creates with an Invocation naming the
                        // interface method. Requests made directly on the call factory, as
                        // BaseRequest does, carry no tag and keep the client's default timeouts.
                        Invocation invocation = chain.request().tag(Invocation.class);
                        DynamicTimeOut timeOut = invocation == null ? null : invocation.method().getAnnotation(DynamicTimeOut.class);
                        if (timeOut != null) {
                            // timeout() is read as seconds and sets connect, read and write alike;
                            // timeout = 30 gives each of them 30 seconds.
                            chain = chain.withConnectTimeout(timeOut.timeout(), TimeUnit.SECONDS)
                                    .withReadTimeout(timeOut.timeout(), TimeUnit.SECONDS)
                                    .withWriteTimeout(timeOut.timeout(), TimeUnit.SECONDS);
                        }
                        return chain.proceed(chain.request());
                    }
                })
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The callback executor serves only enqueue callbacks of Call results. Observables from
        // the RxJava 2 adapter emit on whatever thread runs them.
        retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.HOST)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static Retrofit getRetrofit() {
        return getInstance().retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
