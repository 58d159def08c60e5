package sdk.web.core.base.internal.webview.client;

/**
 * Extra settings for a page's client delegates, handed on by WebViewClientManager. The pages built
 * here set none.
 */
public class ClientConfig {
}
