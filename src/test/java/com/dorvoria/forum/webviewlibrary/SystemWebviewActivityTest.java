/*
 * Starts SystemWebviewActivity with a url extra and a title extra, then drives its WebChromeClient
 * directly. It checks which page titles reach the toolbar, how a custom full-screen view takes
 * over the window, and the order in which back presses are handled. The web view is reached
 * through the activity's web field and inspected with Robolectric's WebView shadow, which records
 * the loaded url, the chrome client and goBack calls.
 */
package com.dorvoria.forum.webviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valvoza.shop.webcore.core.webview.CustomAndroidWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemWebviewActivityTest {

    @Test
    public void titlesReachTheToolbarAndFullScreenVideoShowsInLandscapeUntilBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemWebviewActivity.class)
                .putExtra("url", "https://news.example/a").putExtra("title", "Loading");
        SystemWebviewActivity activity = Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup().get();
        WebView webView = (CustomAndroidWebView) activity.web.webView;
        assertEquals("https://news.example/a", shadowOf(webView).getLastLoadedUrl());
        WebChromeClient engine = shadowOf(webView).getWebChromeClient();
        // Before any page title arrives, the toolbar shows the title extra.
        assertEquals("Loading", activity.toolbar.getTitle());

        engine.onReceivedTitle(webView, "Today's news");
        // An empty title, a title equal to the loaded url, and the value h5-sdk-fe are all passed
        // over, so the toolbar keeps the first real title.
        engine.onReceivedTitle(webView, "");
        engine.onReceivedTitle(webView, "https://news.example/a");
        engine.onReceivedTitle(webView, "h5-sdk-fe");
        assertEquals("Today's news", activity.toolbar.getTitle());

        View video = new View(activity);
        final boolean[] hidden = {false};
        // onShowCustomView switches to landscape, hides the web view, wraps the video in a frame
        // added to the decor view and keeps the screen on. The callback flag records when the
        // activity asks the custom view to hide.
        engine.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, webView.getVisibility());
        View videoFrame = (View) video.getParent();
        assertSame(activity.getWindow().getDecorView(), videoFrame.getParent());
        assertEquals(View.VISIBLE, videoFrame.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // back leaves full screen first and keeps the page
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first back press undoes each of those steps and calls the custom view callback,
        // without finishing the activity.
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.GONE, videoFrame.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);

        // then back goes back in the page, then closes
        shadowOf(webView).setCanGoBack(true);
        // When the page can go back, a back press calls goBack once; when it cannot, a back press
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
