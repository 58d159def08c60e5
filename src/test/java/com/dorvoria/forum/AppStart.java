/*
 * Runs the app to look at it rather than to check it. The single Robolectric method builds the
 * first intent from system properties, may install a skin, then launches up to six activities in a
 * chain, each the next one the app started. Only the first screen receives the scene and the taps.
 * Every screen gets the main looper run for the set seconds and is printed as a tree of its
 * visible views, with its dialog and, in native graphics mode, a PNG.
 */
package com.dorvoria.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.resource.ResourcesHelper;
import com.qianfanyun.skinlibrary.resource.SkinApkManager;
import com.alibaba.fastjson.JSON;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.TestFresco;
import server.StandInServer;

/**
 * README's start command: starts the stand-in server (and sets app.server), then the manifest's
 * launcher Activity (or -Dactivity=class, with -Dextras=key=value;... and -Ddata=uri; -Dskin=file
 * installs that config.json as the downloaded skin's) in Robolectric, hands it -Dscene and taps
 * -Dtaps, runs the main looper for -Dseconds (4), follows each Activity that is started, and prints
 * each screen. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server and the image loader are set up before any activity exists, so screens that
        // fetch or show images at launch find them ready.
        StandInServer.start();
        TestFresco.init();
        String skin = System.getProperty("skin", "");
        if (!skin.isEmpty()) {
            // The skin is a zip written at the path the skin manager reads, holding only
            // config.json taken from the -Dskin file; `loadResource` then applies it before the
            // first screen is built.
            File apk = new File(SkinApkManager.getApkPath(RuntimeEnvironment.getApplication()));
            apk.getParentFile().mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                zip.putNextEntry(new ZipEntry("config.json"));
                zip.write(Files.readAllBytes(Paths.get(skin)));
            }
            ResourcesHelper.loadResource(RuntimeEnvironment.getApplication());
        }
        Intent intent = firstIntent();
        // At most 6 screens; the loop ends early when no activity was started during the last
        // screen's run.
        for (int screens = 0; intent != null && screens < 6; screens++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Dispatches app visibility to the view root, as the system does when a window is
            // shown.
            activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
            if (screens == 0) {
                deliverScene(activity);
                tap(activity);
            }
            // seconds defaults to 4, so each screen gets 4000 ms of looper time in 100 ms steps.
            run(Integer.getInteger("seconds", 4) * 1000);
            print(activity);
            // Takes the next intent from the application's started-activity queue; null ends the
            // loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private Intent firstIntent() {
        // By default, the MAIN/LAUNCHER intent for this package is resolved and the first activity
        // found is used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            name = launchers.get(0).activityInfo.name;
        } else {
            // A named activity gets a fresh intent whose action comes from -Daction, defaulting to
            // VIEW, so the launcher category is dropped.
            intent = new Intent(System.getProperty("action", Intent.ACTION_VIEW));
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        // Each key=value pair becomes an extra typed from its text: true or false as boolean, up
        // to 9 digits with an optional minus as int, anything else as String. For example,
        // id=42;tab=home;vip=true gives int 42, String home and boolean true. Pairs with no = or
        // an empty key are skipped, and the 9-digit limit keeps parseInt from overflowing.
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        return intent;
    }

    /** -Dscene="path {json params}": the MobLink scene a link hands the first screen (SceneRestorable). */
    private void deliverScene(Activity activity) {
        String scene = System.getProperty("scene", "").trim();
        // Only runs when the first activity implements SceneRestorable; otherwise the property is
        // ignored.
        if (!scene.isEmpty() && activity instanceof SceneRestorable) {
            // Appending a space makes indexOf find the end when the scene has no space. So
            // goods/detail {"id":7} splits into the path goods/detail and that JSON, while a lone
            // path gets empty params, parsed as {}.
            int space = (scene + " ").indexOf(' ');
            String params = scene.substring(space).trim();
            ((SceneRestorable) activity).onReturnSceneData(new Scene(scene.substring(0, space),
                    new HashMap<>(JSON.parseObject(params.isEmpty() ? "{}" : params))));
        }
    }

    /** -Dtaps=id,id...: taps these views of the first screen (of its dialog, while one shows), a second apart. */
    private void tap(Activity activity) throws InterruptedException {
        for (String id : System.getProperty("taps", "").split(",")) {
            if (!id.trim().isEmpty()) {
                // The latest dialog is looked up before each tap, so a dialog opened by one tap
                // receives the next; each id is a resource name resolved in the app's package.
                Dialog dialog = ShadowDialog.getLatestDialog();
                View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
                System.out.println("   tap " + id.trim());
                root.findViewById(activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName())).performClick();
                // Each tap is followed by a second of looper time.
                run(1000);
            }
        }
    }

    /** Runs the main looper for about this long: its timers and what other threads post to it. */
    private void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            // Sleeping real time lets other threads post their results; `idleFor` then advances
            // the looper's clock by the same 100 ms and runs what has come due.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void print(Activity activity) throws Exception {
        // The header names the activity and marks it if it finished during its run.
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                System.out.println("   extra " + key + " = " + extras.get(key));
            }
        }
        if (activity.getIntent().getData() != null) {
            System.out.println("   data " + activity.getIntent().getData());
        }
        View root = activity.getWindow().getDecorView();
        printView(root, "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is printed only while it shows and belongs to this activity, so one from an
        // earlier screen is not repeated.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("   dialog");
            printView(dialog.getWindow().getDecorView(), "     ");
        }
        // Screenshots need -Drobolectric.graphicsMode=NATIVE and a laid-out root; the PNG is named
        // after the activity's simple name under target/screens.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }
    }

    private void printView(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Positive ids are printed as #name when they have a resource entry name.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // Children are printed one level deeper, two more spaces each.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printView(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
