/*
 * Checks the permission page's round trip: a caller, either the web view's geolocation prompt or
 * startCheckPermission with a listener, starts PermissionMiddleActivity with a key, the page
 * requests the matching runtime permissions, and its onRequestPermissionsResult answers the caller
 * and finishes. The tests play the system's part, taking each started intent from Robolectric and
 * calling the result method by hand.
 */
package com.valvoza.shop.webcore.core.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.web.ValvoZaWebProvider;

@RunWith(RobolectricTestRunner.class)
public class PermissionMiddleActivityTest {

    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** The page the host started, as the system starts it; its runtime request as the system shows it. */
    PermissionMiddleActivity started(String key, String... permissions) {
        // Takes the oldest intent off the application's start queue, so each call consumes one
        // start and must come after the call that made it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionMiddleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("Permission"));
        // setup() runs the page through create, start and resume, and the request must already be
        // made by then for the shadow to report it below.
        PermissionMiddleActivity page = Robolectric.buildActivity(PermissionMiddleActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        return page;
    }

    @Test
    public void aGeolocationPromptIsAnsweredFromThePermissionPage() {
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ValvoZaWebProvider.getInstance().openWeb(host, "https://shop.example/", container, 0xFF00FF00);
        // The web view is reached as the first child of the container's first child, the layout
        // openWeb is expected to build.
        WebView webView = (WebView) ((FrameLayout) container.getChildAt(0)).getChildAt(0);
        final List<String> answers = new ArrayList<>();

        // Calls the web view's chrome client as the engine would for a page asking for location;
        // the callback records origin, allow and retain as one string.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://shop.example",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        PermissionMiddleActivity page = started("location", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        page.onRequestPermissionsResult(3002, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Granting both location permissions allows the origin this once, without asking the
        // engine to retain the choice.
        assertEquals("[https://shop.example true false]", answers.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cameraAndMicrophoneAnswerGrantedOrDenied() {
        final List<String> answers = new ArrayList<>();
        PermissionMiddleActivity.PermissionListener listener = new PermissionMiddleActivity.PermissionListener() {
            @Override
            public void onPermissionGranted(String permission) {
                answers.add(permission + " granted");
            }

            @Override
            public void onPermissionDenied(String permission) {
                answers.add(permission + " denied");
            }
        };

        // One listener serves all three pages; each start queues one intent that started()
        // consumes right after.
        PermissionMiddleActivity.startCheckPermission(host, "camera", listener);
        started("camera", Manifest.permission.CAMERA).onRequestPermissionsResult(3001,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionMiddleActivity.startCheckPermission(host, "record_audio", listener);
        started("record_audio", Manifest.permission.RECORD_AUDIO).onRequestPermissionsResult(3003,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // a dismissed request comes back empty: denied
        PermissionMiddleActivity.startCheckPermission(host, "camera", listener);
        started("camera", Manifest.permission.CAMERA).onRequestPermissionsResult(3001, new String[0], new int[0]);
        // The listener hears each result in the order the pages answered, named by the key such as
        // camera rather than by the Android permission name.
        assertEquals("[camera denied, record_audio granted, camera denied]", answers.toString());
    }
}
