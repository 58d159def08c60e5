package com.valvoza.shop.webcore.core.webclient.webviewclient;

/**
 * The SDK user's own page-load callbacks, the same for either engine; the client delegates call it
 * when the page has no caller client.
 */
public abstract class AgentWebViewClient {

    /** The page's address changed: a load, a reload or a history entry the page pushed. */
    public void doUpdateVisitedHistory(String url, boolean isReload) {
    }
}
