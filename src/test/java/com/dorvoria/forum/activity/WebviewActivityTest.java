/*
 * WebviewActivity acts as a forwarding screen: a plain url starts SystemWebviewActivity with the
 * url, title and newFunctionName extras, isGoToMain false and NEW_TASK, then finishes. An app link
 * is re-sent as a VIEW intent that resolves back to WebviewActivity, which forwards only the app's
 * own site. A link that no screen handles starts nothing.
 */
package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dorvoria.forum.webviewlibrary.SystemWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * Started intents are queued on the application; each getNextStartedActivity call takes the
     * oldest, so every check reads the intent from the build just before it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPlainUrlGoesToTheWebPageWithItsExtrasAndAnAppLinkIsRouted() {
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("url", "https://news.example/a")
                .putExtra("title", "News").putExtra("newFunctionName", "topic");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://news.example/a", page.getStringExtra("url"));
        assertEquals("News", page.getStringExtra("title"));
        // The default is true, so a missing extra also fails this check.
        assertFalse(page.getBooleanExtra("isGoToMain", true));
        assertEquals("topic", page.getStringExtra("newFunctionName"));
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());

        // an app link goes to the screen that takes it: the web link screen, which opens its url
        intent = new Intent(app, WebviewActivity.class).putExtra("url", "dorvoria://webview/?url=https://api.example/b");
        activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The app link leaves as an ACTION_VIEW intent, and resolving it through the package
        // manager must map it back to WebviewActivity.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(WebviewActivity.class.getName(), link.resolveActivity(app.getPackageManager()).getClassName());
        // Building the resolved intent completes the hop: this second WebviewActivity forwards the
        // inner url to the web page.
        Robolectric.buildActivity(WebviewActivity.class, link).setup();
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.example/b", page.getStringExtra("url"));

        // a web link opens only the app's own site: another address is not loaded
        Robolectric.buildActivity(WebviewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://webview/?url=https://shop.example/b"))).setup();
        // The inner url points to another host, so the forwarded intent carries no url extra.
        assertNull(shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        // a web link without url= opens an empty page
        Robolectric.buildActivity(WebviewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://webview/"))).setup();
        SystemWebviewActivity empty = Robolectric.buildActivity(SystemWebviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Without url=, the web page is opened and loads an empty string.
        assertEquals("", shadowOf((WebView) empty.web.webView).getLastLoadedUrl());

        // a link no screen takes is dropped
        intent = new Intent(app, WebviewActivity.class).putExtra("url", "dorvoria://nowhere/1");
        Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        // Null means nothing at all was started for the unknown link.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
