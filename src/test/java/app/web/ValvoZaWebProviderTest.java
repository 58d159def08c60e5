/*
 * Tests the web provider singleton under Robolectric. `open()` mounts a container in the activity
 * and opens the shop URL through `openWeb`. Each test then reaches into the built view tree and
 * the shadow web view to drive the page and check what the provider did. The first test follows
 * the frame, the progress bar and the navigation and lifecycle calls. The second sends share,
 * history and bridge events to a host callback and checks that the token cookie is set and
 * removed. The handle that `openWeb` returns is passed back to every provider call.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.uicontroller.WebParentLayout;
import com.valvoza.shop.webcore.core.uicontroller.WebProgressIndicatorView;
import com.valvoza.shop.webcore.core.webview.CustomX5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.sdk.api.web.JsBridgeCallback;

@RunWith(RobolectricTestRunner.class)
public class ValvoZaWebProviderTest {

    /**
     * Used both as the page to open and as the domain whose cookie the second test reads; the
     * history check appends a path to it, which relies on the trailing slash.
     */
    static final String URL = "https://appdorvoria.h5.xiaoeknow.com/";

    /**
     * The provider comes from `getInstance`, while the activity and container are built anew for
     * each test, since JUnit creates a new instance of the class per test method.
     */
    final ValvoZaWebProvider provider = ValvoZaWebProvider.getInstance();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);

    /**
     * The container becomes the content view before `openWeb`, so the views the provider adds are
     * attached to the activity window.
     */
    Object open() {
        activity.setContentView(container);
        return provider.openWeb(activity, URL, container, 0xFFFF0000);
    }

    @Test
    public void openWebBuildsTheFrameLoadsTheUrlAndProgressDrivesTheBar() {
        Object web = open();

        // the app started the container on the X5 engine: frame, web view and the hidden bar
        WebParentLayout frame = (WebParentLayout) container.getChildAt(0);
        // The frame must be the container's first child; the web view is the frame's first child
        // and the bar its last, so a child added between them leaves these lookups unchanged.
        assertEquals(R.id.web_parent_layout, frame.getId());
        CustomX5WebView webView = (CustomX5WebView) frame.getChildAt(0);
        WebProgressIndicatorView bar = (WebProgressIndicatorView) frame.getChildAt(frame.getChildCount() - 1);
        // The bar starts GONE although loading has begun, so only progress callbacks change its
        // visibility.
        assertEquals(View.GONE, bar.getVisibility());
        // The custom view is cast to the platform WebView so Robolectric's ShadowWebView records
        // its loads, reloads and lifecycle calls.
        ShadowWebView shadow = shadowOf((WebView) webView);
        assertEquals(URL, shadow.getLastLoadedUrl());

        // the engine's progress, through the X5 client, drives the bar
        WebChromeClient engine = shadow.getWebChromeClient();
        // Traced: 0 keeps the bar hidden, 10 shows it, 50 keeps it shown with progress 50, and 100
        // hides it while progress stays 100, so hiding on completion does not reset the value.
        engine.onProgressChanged(webView, 0);
        assertEquals(View.GONE, bar.getVisibility());
        engine.onProgressChanged(webView, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());
        engine.onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(50, bar.progress);
        engine.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(100, bar.progress);

        // Each remaining call goes through the handle and is checked by a shadow counter or flag:
        // one reload, goBack only after canGoBack is made true, then pause, resume and destroy,
        // with destroy last since the view is not used after it.
        assertEquals(URL, provider.getUrl(web));
        provider.reloadWeb(web);
        assertEquals(1, shadow.getReloadInvocations());
        assertFalse(provider.canGoBack(web));
        shadow.setCanGoBack(true);
        assertTrue(provider.canGoBack(web));
        provider.handleBack(web);
        assertEquals(1, shadow.getGoBackInvocations());
        provider.pauseWeb(web);
        assertTrue(shadow.wasOnPauseCalled());
        provider.resumeWeb(web);
        assertTrue(shadow.wasOnResumeCalled());
        provider.destroyWeb(web);
        assertTrue(shadow.wasDestroyCalled());
    }

    @Test
    public void pageEventsReachTheHostCallbackAndTheTokenSignsInAndOut() {
        Object web = open();
        // The web view is reached as the first child of the frame, which is the container's first
        // child; the FrameLayout cast suffices since only child order matters.
        WebView webView = (WebView) ((FrameLayout) container.getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        final List<String> events = new ArrayList<>();
        // Each event is recorded as a tagged string, so both the kind and the order of delivery
        // are checked by one list comparison.
        provider.setJsBridgeListener(web, new JsBridgeCallback() {
            @Override
            public void onMessage(String text) {
                events.add("message " + text);
            }

            @Override
            public void onLogin() {
                events.add("login");
            }

            @Override
            public void onShare(String responseData) {
                events.add("share " + responseData);
            }

            @Override
            public void onUrlChanged(String url) {
                events.add("url " + url);
            }
        });

        // share asks the page for its share data; the engine answers the script
        provider.shareWeb(web);
        // The shadow keeps the callback of the last evaluated script; calling it with a JSON
        // string delivers the page's share data, which reaches `onShare` unchanged.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"share_title\":\"Shop\"}");
        // the page moves to another address, then its bridge asks for login, then pays
        shadow.getWebViewClient().doUpdateVisitedHistory(webView, URL + "goods/1", false);
        ((ValvoZaWeb) web).bridge.postMessage("{\"type\":1}");
        ((ValvoZaWeb) web).bridge.postMessage("{\"type\":5,\"data\":{}}");
        // Idling the main looper runs whatever was posted to it, so events delivered there are in
        // the list before it is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // Expected order: share first, then the history change with the full new address, then
        // login; the type 5 message adds nothing to the list.
        assertEquals("[share {\"share_title\":\"Shop\"}, url " + URL + "goods/1, login]", events.toString());

        // signed in: the token is the shop site's cookie and the page loads again; signed out: gone
        provider.syncToken(web, "xe_token", "t-42");
        assertTrue(CookieManager.getInstance().getCookie(URL).contains("xe_token=t-42"));
        assertEquals(1, shadow.getReloadInvocations());
        // With a token present, `notifySync` removes the cookie and reloads again (count 2);
        // `getCookie` may return null once no cookie is left, hence the check accepts both cases.
        provider.notifySync(web);
        String cookie = CookieManager.getInstance().getCookie(URL);
        assertTrue(cookie == null || !cookie.contains("t-42"));
        assertEquals(2, shadow.getReloadInvocations());
        // A second `notifySync` with no token left does nothing: the reload count stays 2 and the
        // handle's token field is null.
        provider.notifySync(web);
        assertEquals(2, shadow.getReloadInvocations());
        assertNull(((ValvoZaWeb) web).token);
    }
}
