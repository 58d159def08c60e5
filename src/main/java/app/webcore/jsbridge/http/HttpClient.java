/*
 * Sends multipart form posts for page actions through one shared OkHttp client that carries
 * HostManager's server-setting interceptor. upload builds the form from the body map, adds the
 * headers that have values, enqueues the call, and routes the result to the UploadCallback, either
 * directly on OkHttp's worker thread or posted to the main looper.
 */
package app.webcore.jsbridge.http;

import android.os.Handler;
import android.os.Looper;

import com.dorvoria.forum.base.retrofit.HostManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The page actions' multipart uploads: a File value is sent as a file part, any other as a field.
 */
public class HttpClient {

    /**
     * Created when the class loads, so every caller shares this one client, its connection pool
     * and its main-thread handler.
     */
    private static final HttpClient instance = new HttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HostManager.SERVER_SETTING).build();
    /**
     * Bound to the main looper, so anything posted here runs on the main thread whichever thread
     * OkHttp answers on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return instance;
    }

    /** onMainThread: the callback runs on the main thread, else on the HTTP client's. */
    public void upload(final boolean onMainThread, String url, Map<String, Object> body, Map<String, String> headers, final UploadCallback callback) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only the last File met in the body's iteration order is remembered for onSuccess.
        // Earlier files are still sent as parts; for example, with two File values both go up, but
        // the callback gets the later one.
        File file = null;
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (entry.getValue() instanceof File) {
                file = (File) entry.getValue();
                form.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                // String.valueOf turns a null value into the text "null" rather than dropping the
                // field.
                form.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // OkHttp's header call rejects a null value, so headers without one are left out.
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        final File uploaded = file;
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(onMainThread, () -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string before the response is closed. Any HTTP
                // status, including error codes, reaches onSuccess; only transport failures go to
                // onFailure.
                final String text = response.body().string();
                response.close();
                answer(onMainThread, () -> callback.onSuccess(uploaded, text));
            }
        });
    }

    public void uploadFile(boolean onMainThread, String url, Map<String, Object> body, Map<String, String> headers, UploadCallback callback) {
        upload(onMainThread, url, body, headers, callback);
    }

    private void answer(boolean onMainThread, Runnable runnable) {
        if (onMainThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
