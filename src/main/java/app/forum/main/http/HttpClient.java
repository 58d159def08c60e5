/*
 * download enqueues a GET on a client built from the one static builder and streams a 2xx body to
 * destPath in 8 KB chunks on OkHttp's thread. answer then posts the outcome to the main looper:
 * onSuccess with the file, or onError with status 0.
 */
package app.forum.main.http;

import android.os.Handler;
import android.os.Looper;

import com.dorvoria.forum.base.retrofit.HostManager;
import com.dorvoria.forum.entity.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP downloads. newBuilder() gives the builder that every download is made from, so
 * timeouts set on it apply to the downloads that follow. Answers come on the main thread.
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();

    /**
     * Every download runs HostManager.SERVER_SETTING, because the interceptor is added once to
     * this shared builder.
     */
    private static final OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(HostManager.SERVER_SETTING);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Returns the shared builder itself, not a copy, so settings made on it change all later
     * downloads but not ones already built.
     */
    public static OkHttpClient.Builder newBuilder() {
        return builder;
    }

    /** Saves url's body to destPath (its folder is made when missing). */
    public void download(String url, final String destPath, final ResultCallback callback) {
        // A new client is built for each download and takes the builder's settings as they stand
        // at this moment.
        builder.build().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(call, e, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(destPath);
                try (Response r = response) {
                    // A non-2xx reply becomes an IOException, so it reaches onError like a network
                    // failure, with status 0 rather than the HTTP code.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    if (file.getParentFile() != null) {
                        // The mkdirs result is ignored; if the folder still can't be made,
                        // FileOutputStream throws and the callback gets onError.
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    answer(call, null, file, callback);
                } catch (IOException e) {
                    answer(call, e, null, callback);
                }
            }
        });
    }

    private void answer(final Call call, final Exception e, final File file, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(call, e, 0);
                } else {
                    callback.onSuccess(file);
                }
            }
        });
    }
}
