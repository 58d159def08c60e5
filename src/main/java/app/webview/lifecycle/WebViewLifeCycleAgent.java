/*
 * Forwards each page lifecycle event (destroy, pause and resume) to the matching agent method on
 * the wrapped web view.
 */
package app.webview.lifecycle;

import com.valvoza.shop.webcore.core.weblife.ICusWebLifeCycle;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * 将生命周期回调交由 {@link ICustomWebView} 处理
 */
public class WebViewLifeCycleAgent implements ICusWebLifeCycle {

    /**
     * Set once in the constructor. A null web view makes every callback throw.
     */
    public ICustomWebView webView;

    public WebViewLifeCycleAgent(ICustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDestroy() {
        webView.onAgentDestroy();
    }

    @Override
    public void onPause() {
        webView.onAgentPause();
    }

    @Override
    public void onResume() {
        webView.onAgentResume();
    }
}
