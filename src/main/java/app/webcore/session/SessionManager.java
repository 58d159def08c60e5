package app.webcore.session;

import android.webkit.CookieManager;

import app.webcore.jsbridge.handler.HostConfig;

/**
 * The shop session: the web pages' cookie for the shop host, which the container sets when it
 * signs the user in.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    public String getCookie() {
        String host = HostConfig.getInstance().getHost();
        return host == null ? null : CookieManager.getInstance().getCookie(host);
    }
}
