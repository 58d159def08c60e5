/*
 * Drives the app's ad helpers under Robolectric against the views the ad SDK puts in place. Each
 * test starts an ad, runs the main looper for chosen spans of virtual time, clicks those views,
 * and compares the collected callback names with the expected order. Every callback built here
 * writes to the one events list, so the list's order is the order in which the callbacks fired.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.qq.e.comm.PlainAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.gdt.splash.GdtSplashListener;
import app.forum.main.util.GdtUtils;
import app.sdk.api.ads.AdCallback;
import f.ads.gdt.callback.NativeAdCallback;
import f.forum.module.util.GdtAdUtils;

@RunWith(RobolectricTestRunner.class)
public class TencentAdProviderTest {

    /**
     * Filled by every callback this class makes, and cleared between the phases of a test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // A fresh, resumed Activity for each test, whose content is the container the ads go into.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void splashThroughGdtUtilsShowsTicksAndEnds() {
        Button skip = new Button(activity);
        // The splash view becomes the container's first child; clicking it records "clicked"
        // between the ticks.
        GdtUtils.showSplashAd(activity, container, skip, "1101", "9001", splashListener(), 3000);
        // Running zero time executes only what is already due, which by then has produced present
        // and the first tick of 5000.
        idle(Duration.ZERO);
        container.getChildAt(0).performClick();
        // During this second the next tick, 4000, fires; the skip click then ends the ad with
        // "dismissed", and in the ten seconds after that no further tick arrives.
        idle(Duration.ofSeconds(1));
        skip.performClick();
        idle(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("present", "tick 5000", "clicked", "tick 4000", "dismissed"), events);

        events.clear();
        // With an empty second id, the helper reports only finish.
        GdtUtils.showSplashAd(activity, container, skip, "1101", "", splashListener(), 3000);
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("finish"), events);
    }

    @Test
    public void nativeAdThroughGdtAdUtilsLoadsShowsAndCloses() {
        // A one-element array lets the anonymous callback hand the loaded view out to the test.
        ViewGroup[] loaded = {null};
        NativeAdCallback callback = new NativeAdCallback() {
            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onLoaded(ViewGroup nativeAdView) {
                loaded[0] = nativeAdView;
                events.add("loaded");
            }

            @Override
            public void onShow(View nativeAdView) {
                // The callback itself puts the shown view into the container.
                container.addView(nativeAdView);
                events.add("show");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
        // the request carries the module's app id: without one the SDK has no ad
        GdtAdUtils.load(activity, "", "9002", callback);
        // Even after the looper runs, no callback has fired, not even a failure, so the list stays
        // empty.
        idle(Duration.ZERO);
        assertTrue(events.isEmpty());
        GdtAdUtils.load(activity, "1101", "9002", callback);
        idle(Duration.ZERO);
        // isValidView accepts the view the SDK loaded and rejects an ordinary layout.
        assertTrue(GdtAdUtils.isValidView(loaded[0]));
        assertFalse(GdtAdUtils.isValidView(container));
        loaded[0].performClick();
        ((PlainAdView) loaded[0]).close.performClick();
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void bannerAndInterstitialAnswerTheAppsCallback() {
        // Here 1 is passed after the container, and the banner then appears as the container's
        // first child.
        TencentAdProvider provider = new TencentAdProvider();
        provider.showBanner(activity, container, 1, "1101", "9003", 30, adCallback());
        idle(Duration.ZERO);
        PlainAdView banner = (PlainAdView) container.getChildAt(0);
        banner.performClick();
        banner.close.performClick();
        // Closing the banner also removes it from the container.
        assertEquals(0, container.getChildCount());

        provider.showInterstitial(activity, 2, "1101", "9004", adCallback());
        idle(Duration.ZERO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The interstitial sits in a dialog, and its ad view is the first child of the dialog's
        // content frame.
        PlainAdView interstitial = (PlainAdView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        interstitial.performClick();
        interstitial.close.performClick();
        assertFalse(dialog.isShowing());
        // The list pins that closing the interstitial dismisses its dialog without adding a close
        // event; the one close comes from the banner.
        assertEquals(Arrays.asList("clicked", "close", "clicked"), events);

        // a destroyed unified banner no longer answers; two interstitials at once each show their own ad
        events.clear();
        provider.showBanner(activity, container, 2, "1101", "9003", 30, adCallback());
        idle(Duration.ZERO);
        View unified = container.getChildAt(0);
        // Once destroyBanner has run, a click on the unified banner adds nothing.
        provider.destroyBanner(unified);
        unified.performClick();
        // Two interstitials are requested back to back, each with its own callback; the two most
        // recently shown dialogs are theirs, and each click must reach only its own callback.
        provider.showInterstitial(activity, 2, "1101", "9004", adCallback());
        provider.showInterstitial(activity, 2, "1101", "9005", new AdCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onClicked() {
                events.add("clicked 9005");
            }
        });
        idle(Duration.ZERO);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog each : shown.subList(shown.size() - 2, shown.size())) {
            ((ViewGroup) each.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        assertEquals(Arrays.asList("clicked", "clicked 9005"), events);
    }

    /**
     * Runs the main-looper tasks that fall due within the given span of virtual time;
     * Duration.ZERO runs only what is due now.
     */
    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Each call makes a new callback that records into the shared list.
     */
    private AdCallback adCallback() {
        return new AdCallback() {
            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onClicked() {
                events.add("clicked");
            }
        };
    }

    /**
     * Records each splash callback by name, and each tick with its remaining milliseconds; onClose
     * records nothing.
     */
    private GdtSplashListener splashListener() {
        return new GdtSplashListener() {
            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdFinish() {
                events.add("finish");
            }

            @Override
            public void onADDismissed() {
                events.add("dismissed");
            }

            @Override
            public void onADPresent() {
                events.add("present");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                events.add("tick " + millisUntilFinished);
            }

            @Override
            public void onClose() {
            }
        };
    }
}
