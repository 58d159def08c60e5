package com.dorvoria.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dorvoria.forum.R;
import com.miterix.dbhelper.model.UserDataEntity;
import com.valvoza.shop.webcore.core.ValvoZaWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.MainLooper;
import core.common.account.user.UserDataUtils;
import lib.app.common.widget.share.ShareDialog;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ValvoZaTongActivityTest {

    static final String SHOP = "https://appdorvoria.h5.xiaoeknow.com";

    @Test
    public void shopPageLoadsSignsInAndHandsThePageMessagesToTheScreen() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // a link to another host keeps the shop's home page
            ValvoZaTongActivity other = Robolectric.buildActivity(ValvoZaTongActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("dorvoria://shop?url=https://evil.example/x"))).setup().get();
            assertEquals(SHOP, shadowOf(webView(other)).getLastLoadedUrl());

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
            String token = server.state.getJSONArray("accounts").getJSONObject(0).getString("shop_token");
            assertTrue(cookie().contains("xe_token=" + token));

            // the page's messages: a new address, share data, a login request
            page.getWebViewClient().doUpdateVisitedHistory(webView, SHOP + "/goods/3", false);
            assertEquals(SHOP + "/goods/3", activity.getViewModel().getUrl().getValue());
            activity.clickShare();
            page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"share_title\":\"好物\",\"share_link\":\"" + SHOP + "/goods/3\"}");
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            int reloads = page.getReloadInvocations();
            ((ValvoZaWeb) activity.getValvoZaWeb()).notifyJsBridge(1, "{}");
            MainLooper.idleUntil(() -> page.getReloadInvocations() > reloads);
            assertEquals(reloads + 1, page.getReloadInvocations());

            // back goes back in the page, then closes
            page.setCanGoBack(true);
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

    private static WebView webView(ValvoZaTongActivity activity) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    private static String cookie() {
        String cookie = CookieManager.getInstance().getCookie(SHOP);
        return cookie == null ? "" : cookie;
    }
}
