package com.dorvoria.forum.base.retrofit;

import android.content.Context;

import com.dorvoria.forum.R;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The app server's base URL, and the app.server setting: when the system property app.server
 * (e.g. http://127.0.0.1:8080/) is set, every request for HOST, the other hosts the code names and
 * the shop's host goes to that address instead.
 */
public class HostManager {

    public static final String HOST = "https://api.example/";

    /**
     * Whether an address that any app or page can send in a link may be opened: only the app's own
     * site, or an app link (routed in the app).
     */
    public static boolean isOwnLink(Context context, String url) {
        return url != null && (url.startsWith(HOST) || url.startsWith(context.getString(R.string.app_name_pinyin) + "://"));
    }

    /** The hosts that app.server stands for: HOST and the smart-cloud ad service. */
    private static final List<String> HOSTS = Arrays.asList(HttpUrl.get(HOST).host(), "ad.adservice.example");

    /** The shop's domain: its pages and their uploads are on an app id's host under it. */
    private static final String SHOP_DOMAIN = ".h5.xiaoeknow.com";

    /** An OkHttp interceptor that applies the app.server setting. */
    public static final Interceptor SERVER_SETTING = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            String server = System.getProperty("app.server");
            String host = request.url().host();
            if (server == null || server.isEmpty() || !(HOSTS.contains(host) || host.endsWith(SHOP_DOMAIN))) {
                return chain.proceed(request);
            }
            HttpUrl to = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };
}
