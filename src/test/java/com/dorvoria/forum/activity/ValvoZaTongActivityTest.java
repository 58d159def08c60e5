package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dorvoria.forum.R;
import com.miterix.dbhelper.model.UserDataEntity;
import com.dorvoria.forum.webviewlibrary.SystemWebviewActivity;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.MainLooper;
import app.webcore.jsbridge.JsBridgeRegistryTest;
import core.common.account.user.UserDataUtils;
import lib.app.common.widget.share.ShareDialog;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ValvoZaTongActivityTest {

    /**
     * Base address of the shop: a link to a foreign host must fall back to exactly this string,
     * and cookie() reads cookies stored for it.
     */
    static final String SHOP = "https://appdorvoria.h5.xiaoeknow.com";

    @Test
    public void shopPageLoadsSignsInAndHandsThePageMessagesToTheScreen() throws Exception {
        // The server is started before the try, so finally only stops a server that actually
        // started.
        StandInServer server = StandInServer.start();
        try {
            // a link to another host keeps the shop's home page
            ValvoZaTongActivity other = Robolectric.buildActivity(ValvoZaTongActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://shop?url=https://evil.example/x"))).setup().get();
            // The url query names another host, so the screen ignores it and loads SHOP itself.
            assertEquals(SHOP, shadowOf(webView(other)).getLastLoadedUrl());

            // The first screen was built with no current user; setting uid 1 here means the second
            // screen starts signed in, which is what triggers the token sync waited for below.
            UserDataEntity user = new UserDataEntity();
            user.setUid(1);
            UserDataUtils.getInstance().setCurrentUser(user);
            ValvoZaTongActivity activity = Robolectric.buildActivity(ValvoZaTongActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://shop?url=" + SHOP + "/goods/2"))).setup().get();
            WebView webView = webView(activity);
            ShadowWebView page = shadowOf(webView);
            assertEquals(SHOP + "/goods/2", page.getLastLoadedUrl());

            // signed in: the server's token becomes the shop's cookie
            MainLooper.idleUntil(() -> cookie().contains("xe_token="));
            // The cookie must carry the exact shop_token of the first account in the server's
            // state, not merely some xe_token value.
            String token = server.state.getJSONArray("accounts").getJSONObject(0).getString("shop_token");
            assertTrue(cookie().contains("xe_token=" + token));

            // the page's messages: a new address, share data, a login request
            page.getWebViewClient().doUpdateVisitedHistory(webView, SHOP + "/goods/3", false);
            assertEquals(SHOP + "/goods/3", activity.getViewModel().getUrl().getValue());
            // clickShare evaluates JavaScript in the page; the test answers that callback with
            // share JSON, and the screen must then show a ShareDialog.
            activity.clickShare();
            page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"share_title\":\"好物\",\"share_link\":\"" + SHOP + "/goods/3\"}");
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The reload count is captured before the login notification (type 1) because its
            // handling is asynchronous; idling until the count grows, then checking it rose by
            // exactly one, shows one reload per request.
            int reloads = page.getReloadInvocations();
            ((ValvoZaWeb) activity.getValvoZaWeb()).notifyJsBridge(1, "{}");
            MainLooper.idleUntil(() -> page.getReloadInvocations() > reloads);
            assertEquals(reloads + 1, page.getReloadInvocations());

            // back goes back in the page, then closes
            page.setCanGoBack(true);
            // With history available, back must call goBack once and keep the screen open; without
            // it, the same call finishes the screen.
            activity.onBackPressed();
            assertEquals(1, page.getGoBackInvocations());
            assertFalse(activity.isFinishing());
            page.setCanGoBack(false);
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            UserDataUtils.getInstance().clear();
            server.stop();
        }
    }

    @Test
    public void uploadsReachTheServerAndAfterASecondPageTheShopPageGetsBackItsAnswersAndProgress() throws Exception {
        StandInServer server = StandInServer.start();
        // Granting camera and storage permissions up front keeps the image and scan actions from
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = new File(Environment.getExternalStorageDirectory(), "a.png");
        Files.write(image.toPath(), new byte[]{1});
        // Stands in for the picker screen's result: a select_result list holding the path of a
        // one-byte image.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(image.getPath())));
        UserDataEntity user = new UserDataEntity();
        user.setUid(1);
        UserDataUtils.getInstance().setCurrentUser(user);
        // Built without an intent, so the screen opens its default shop page.
        ActivityController<ValvoZaTongActivity> shop = Robolectric.buildActivity(ValvoZaTongActivity.class).setup();
        try {
            // signed in, the shop page's image upload is kept by the server
            MainLooper.idleUntil(() -> cookie().contains("xe_token="));
            WebView shopPage = webView(shop.get());
            JSONObject uploaded = answer(shop.get(), shopPage, "chooseImage", picked);
            assertTrue(uploaded.getJSONArray("imgUrl").getString(0).startsWith(System.getProperty("app.server") + "uploads/"));

            // a second page over it answers its own image choice
            shop.pause().stop();
            ActivityController<SystemWebviewActivity> second = Robolectric.buildActivity(SystemWebviewActivity.class,
                    new Intent().putExtra("url", System.getProperty("app.server") + "page")).setup();
            // The second page receives its own token before its action runs.
            second.get().web.sync(new XEToken("xe_token", "t-2"));
            // Code 0 is the second page's answer to its own image choice.
            assertEquals(0, answer(second.get(), (WebView) second.get().web.webView, "chooseImage", picked).getInt("code"));
            second.pause().stop().destroy();

            // back on the shop page: its scan answers it, its loading moves its own progress bar
            shop.restart().resume();
            Intent scanned = new Intent().putExtra("codedContent", "https://shop.example/goods/7");
            assertEquals("https://shop.example/goods/7", answer(shop.get(), shopPage, "scanQRCode", scanned).getString("scanResult"));
            shadowOf(shopPage).getWebChromeClient().onProgressChanged(shopPage, 50);
            // A 50% progress event on the shop page must make that page's own indicator visible.
            assertEquals(View.VISIBLE, ((View) ((ValvoZaWeb) shop.get().getValvoZaWeb()).pageLayout.getIndicator()).getVisibility());
        } finally {
            shop.destroy();
            UserDataUtils.getInstance().clear();
            server.stop();
        }
    }

    /** The page asks for this action, which opens a screen; that screen's result comes back; the page's answer. */
    private static JSONObject answer(Activity screen, WebView webView, String action, Intent result) throws Exception {
        // The last evaluated script is captured first; the wait below ends when a different script
        // has been evaluated, which is the reply to this action.
        ShadowWebView page = shadowOf(webView);
        String before = page.getLastEvaluatedJavascript();
        ((WebViewJavascriptBridge) page.getJavascriptInterface(WebViewJavascriptBridge.INTERFACE_NAME))
                .postMessage("{\"action\":\"" + action + "\",\"data\":{\"count\":1},\"callbackId\":\"cb\"}");
        // Idling lets the action start its screen, which must happen before
        // getNextStartedActivityForResult below.
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers RESULT_OK with the given intent to the request the action just started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != before);
        return JsBridgeRegistryTest.received(page);
    }

    /**
     * The WebView is the first child of the first child of fl_container; if that nesting changes,
     * this cast fails.
     */
    private static WebView webView(ValvoZaTongActivity activity) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    private static String cookie() {
        String cookie = CookieManager.getInstance().getCookie(SHOP);
        // Returns an empty string when no cookie is set yet, so contains() can be polled safely
        // before the sync.
        return cookie == null ? "" : cookie;
    }
}
