/*
 * Drives the JS bridge's page actions end to end under Robolectric. Before each test, a system web
 * view opens a page from the local server. A JSON message with an action and a callbackId is
 * posted to the bridge object the page sees, and the reply is read back from the last script the
 * shadow web view evaluated. Actions that start another activity are completed by handing the
 * result to `onActivityResult`, and uploads go to the same server, which is started before each
 * test and stopped after it. Permissions are granted, or refused through the permission fragment,
 * per test.
 */
package app.webcore.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.bridge.CallBackFunction;
import com.valvoza.shop.webcore.core.bridge.WebViewJavascriptBridge;
import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageSelectorConfig;
import com.valvoza.shop.webcore.jssdk.image.preview.MoreImageShowActivity;
import com.valvoza.shop.webcore.zxing.android.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.MainLooper;
import app.shop.voice.VoiceManager;
import app.webcore.jsbridge.core.JsHandlerRegistry;
import app.webcore.jsbridge.http.HttpClient;
import app.webcore.jsbridge.image.picker.ImageSelectorActivity;
import f.d0.a.a.b.image.ChooseImageAction;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeRegistryTest {

    /**
     * Rebuilt for each test by `openPage`; `page` is the shadow of the web view, which records
     * every script the bridge evaluates.
     */
    StandInServer server;
    Activity activity;
    ValvoZaWeb web;
    ShadowWebView page;

    @Before
    public void openPage() throws IOException {
        // Started first because the page URL below is built from the `app.server` property, which
        // AppStart's note says starting the server sets.
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // SYSTEM selects the platform web view, so the cast to WebView and its Robolectric shadow
        // work.
        web = ValvoZaWeb.with(activity).setWebParent(container).setWebViewType(ValvoZaWeb.WebViewType.SYSTEM).buildWeb()
                .loadUrl(System.getProperty("app.server") + "shop/");
        page = shadowOf((WebView) web.webView);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The page's message, delivered to the bridge the page sees; the last message the page then gets. */
    JSONObject call(String action, String data) throws Exception {
        // The previous script is kept so the wait can compare by identity: a new reply is a new
        // String object even if its text repeats.
        String before = page.getLastEvaluatedJavascript();
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) page.getJavascriptInterface(WebViewJavascriptBridge.INTERFACE_NAME);
        // `data` is sent as a JSON string rather than a nested object, and the callbackId is
        // always cb; the reply is found by waiting for a new script, not by its id.
        bridge.postMessage(new JSONObject().put("action", action).put("data", data).put("callbackId", "cb").toString());
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != before);
        return received();
    }

    JSONObject received() throws Exception {
        return received(page);
    }

    /** The data of the last message that this page got. */
    public static JSONObject received(ShadowWebView page) throws Exception {
        String script = page.getLastEvaluatedJavascript();
        // The script is a function call whose argument is a JSON string literal; the text between
        // the first ( and the last ) is unquoted by JSONTokener and then parsed as the message
        // object.
        String text = (String) new JSONTokener(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'))).nextValue();
        JSONObject message = new JSONObject(text);
        // Callback replies carry responseData, while other messages, such as the voice end event
        // below, carry data; either holds JSON text that is parsed once more.
        return new JSONObject(message.has("responseData") ? message.getString("responseData") : message.getString("data"));
    }

    /** Waits until every upload of the page actions has its reply, then runs the replies. */
    static void uploadsDone() throws Exception {
        // The private `client` field of HttpClient is read by reflection to reach OkHttp's
        // dispatcher; `runningCallsCount` is 0 only once every enqueued call has finished, after
        // which idling the main looper runs the replies posted there.
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpClient.getInstance())).dispatcher();
        MainLooper.idleUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void grant(String... permissions) {
        // Grants go to the application shadow, so permission checks see them for the rest of the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void systemInfoNetworkTypeAndCloseWindow() throws Exception {
        // Code 0 marks success; brand and model must echo the Build values that Robolectric
        // reports.
        JSONObject info = call("getSystemInfo", "{}");
        assertEquals(0, info.getInt("code"));
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals(Build.MODEL, info.getString("model"));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network as the active one makes `getNetworkType` answer wifi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", call("getNetworkType", "{}").getString("networkType"));

        // `closeWindow` answers the page with its action label and also finishes the host
        // activity; both are checked.
        assertEquals("关闭当前网页窗口", call("closeWindow", "{}").getString("action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationOrTheErrorWhenThereIsNone() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permission granted but no last known fix, the answer is code -1.
        assertEquals(-1, call("getLocation", "{}").getInt("code"));

        // A GPS fix at longitude 116.4, latitude 39.9, timed now; the reply text carries both
        // numbers as given.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(116.4);
        location.setLatitude(39.9);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        assertEquals("经度：116.4，纬度：39.9", call("getLocation", "{}").getString("location"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void scanQRCodeOpensTheScannerAndAnswersTheDecodedText() throws Exception {
        grant(Manifest.permission.CAMERA);
        // Posted directly rather than through `call`, because the reply only comes after the
        // scanner's result is handed back.
        String before = page.getLastEvaluatedJavascript();
        ((WebViewJavascriptBridge) page.getJavascriptInterface(WebViewJavascriptBridge.INTERFACE_NAME))
                .postMessage("{\"action\":\"scanQRCode\",\"callbackId\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge starts the scanner for a result; its intent builds the real CaptureActivity,
        // whose camera preview size sets the frame size.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        // the camera's frame (NV21) shows a QR code
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("https://shop.example/goods/7", BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame holds width*height luma bytes followed by width*height/2 chroma bytes;
        // every byte starts at 128, then each luma byte is set to 0 for a dark module and 255 for
        // a light one. For a 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Decoding the frame finishes the scanner, yet the page is not answered until the result
        // reaches `onActivityResult`, as the identity check shows.
        shadowOf(scanner.camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        assertSame(before, page.getLastEvaluatedJavascript());

        // The scanner's result intent is handed back as the host activity would, and the decoded
        // text reaches the page as scanResult.
        web.onActivityResult(CaptureActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != before);
        assertEquals("https://shop.example/goods/7", received().getString("scanResult"));

        // backing out of the scanner answers the page as cancelled
        String scanned = page.getLastEvaluatedJavascript();
        ((WebViewJavascriptBridge) page.getJavascriptInterface(WebViewJavascriptBridge.INTERFACE_NAME))
                .postMessage("{\"action\":\"scanQRCode\",\"callbackId\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // RESULT_CANCELED with no data intent yields code -1.
        web.onActivityResult(CaptureActivity.REQUEST_CODE_SCAN, Activity.RESULT_CANCELED, null);
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != scanned);
        assertEquals(-1, received().getInt("code"));
    }

    @Test
    public void chooseUploadPreviewAndSaveImages() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = page.getLastEvaluatedJavascript();
        ((WebViewJavascriptBridge) page.getJavascriptInterface(WebViewJavascriptBridge.INTERFACE_NAME))
                .postMessage("{\"action\":\"chooseImage\",\"data\":{\"count\":2},\"callbackId\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // The count of 2 from the page's data becomes the selector config's maxCount.
        assertEquals(2, ((ImageSelectorConfig) selector.getSerializableExtra("config")).maxCount);
        // every answer the page gets for this request
        ChooseImageAction chooser = (ChooseImageAction) JsHandlerRegistry.get("chooseImage");
        CallBackFunction toPage = chooser.callback;
        List<String> answers = new ArrayList<>();
        // The action's callback is wrapped so every answer is recorded and still forwarded to the
        // page; this needs the registry to return the same action instance that handles later
        // results.
        chooser.callback = answer -> {
            answers.add(answer);
            toPage.onCallBack(answer);
        };

        // the selector's answer: two of the device's images
        ArrayList<String> picked = new ArrayList<>();
        // Two small files on external storage; each file's bytes are its own name.
        for (String name : new String[]{"a.png", "b.png"}) {
            File image = new File(Environment.getExternalStorageDirectory(), name);
            Files.write(image.toPath(), name.getBytes());
            picked.add(image.getPath());
        }
        Intent result = new Intent().putStringArrayListExtra("select_result", picked);

        // not signed in to the shop: the server refuses the upload
        web.onActivityResult(1003, Activity.RESULT_OK, result);
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != before);
        assertTrue(received().getString("msg").contains("请先登录"));
        // both refusals are in: the page was answered once
        uploadsDone();
        // Both uploads are refused, yet the page got one answer, so a batch is answered once even
        // when several of its uploads fail.
        assertEquals(1, answers.size());

        // The same selection is resent after signing in with an XEToken; now the answer has code 0
        // and one URL per image, each under the server's uploads/ path.
        web.sync(new XEToken("xe_token", "t-1"));
        String refused = page.getLastEvaluatedJavascript();
        web.onActivityResult(1003, Activity.RESULT_OK, result);
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != refused);
        JSONObject uploaded = received();
        assertEquals(0, uploaded.getInt("code"));
        assertEquals(2, uploaded.getJSONArray("imgUrl").length());
        assertTrue(uploaded.getJSONArray("imgUrl").getString(0).startsWith(System.getProperty("app.server") + "uploads/"));

        // a new selection before the last batch is done, then another: each gets only its own URL
        File third = new File(Environment.getExternalStorageDirectory(), "c.png");
        Files.write(third.toPath(), "c".getBytes());
        Intent another = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(third.getPath())));
        // Three deliveries add only two answers (4 in all): the two-image batch overtaken by the
        // next selection is never answered, and answers at index 2 and 3 each hold only the c.png
        // URL.
        web.onActivityResult(1003, Activity.RESULT_OK, result);
        web.onActivityResult(1003, Activity.RESULT_OK, another);
        uploadsDone();
        web.onActivityResult(1003, Activity.RESULT_OK, another);
        uploadsDone();
        assertEquals(4, answers.size());
        for (String answer : answers.subList(2, 4)) {
            JSONArray urls = new JSONObject(answer).getJSONArray("imgUrl");
            assertEquals(1, urls.length());
            assertTrue(urls.getString(0).endsWith("-c.png"));
        }

        // backing out of the selector answers the page as cancelled
        web.onActivityResult(1003, Activity.RESULT_CANCELED, null);
        // The cancel answer is recorded at once, with nothing to wait for, as the fifth answer,
        // with code -1.
        assertEquals(-1, new JSONObject(answers.get(4)).getInt("code"));

        String first = "https://shop.example/1.png";
        String second = "https://shop.example/2.png";
        // `previewImage` gets both URLs with the second as current; the started activity receives
        // them joined by a comma and the current one's index, 1.
        JSONObject preview = call("previewImage", new JSONObject().put("urls", new org.json.JSONArray(Arrays.asList(first, second))).put("current", second).toString());
        assertEquals("预览图片", preview.getString("action"));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(first + "," + second, shown.getStringExtra("images"));
        assertEquals(1, shown.getIntExtra("current_item", 0));

        // a base64 image is written to the device, then a remote one is downloaded there
        File folder = new File(Environment.getExternalStorageDirectory(), "shopSdk/image");
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // A base64 data URL is decoded and written before the answer arrives, leaving one file,
        // which is deleted before the remote case.
        assertEquals("保存图片", call("saveImage", new JSONObject().put("imagePath", png).toString()).getString("action"));
        assertEquals(1, folder.listFiles().length);
        folder.listFiles()[0].delete();
        // Clearing toasts ensures the wait below ends only on this download's toast and not on the
        // earlier save's.
        ShadowToast.reset();
        call("saveImage", new JSONObject().put("imagePath", System.getProperty("app.server") + "images/FF0000-8.png").toString());
        // the page is told once the image is there
        assertEquals(1, folder.listFiles().length);
        // saved when it says so (the copy is written after the file is made)
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, folder.listFiles().length);
        assertTrue(folder.listFiles()[0].length() > 0);

        // a failed download, or a data URL without its data, is answered as an error
        assertEquals(-1, call("saveImage", new JSONObject().put("imagePath", System.getProperty("app.server") + "images/none.png").toString()).getInt("code"));
        assertEquals(-1, call("saveImage", new JSONObject().put("imagePath", "data:image/png;base64,").toString()).getInt("code"));
    }

    @Test
    public void aDeniedPermissionAnswersThePageWithAnError() throws Exception {
        // No permission is granted here; for each action the permission fragment gets empty
        // results, which count as a refusal, and the page must get a new reply with code -1.
        // assertNotSame compares by identity, matching the wait.
        for (String action : new String[]{"getLocation", "scanQRCode", "previewImage", "saveImage", "chooseImage"}) {
            String before = page.getLastEvaluatedJavascript();
            ((WebViewJavascriptBridge) page.getJavascriptInterface(WebViewJavascriptBridge.INTERFACE_NAME))
                    .postMessage(new JSONObject().put("action", action).put("callbackId", "cb").toString());
            shadowOf(Looper.getMainLooper()).idle();
            // The request goes through a fragment tagged permission_request; calling its result
            // with empty arrays acts as the user's refusal.
            activity.getFragmentManager().findFragmentByTag("permission_request").onRequestPermissionsResult(1, new String[0], new int[0]);
            MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != before);
            assertNotSame(action, before, page.getLastEvaluatedJavascript());
            assertEquals(action, -1, received().getInt("code"));
        }
    }

    /** The microphone: the recorder's file is opened by prepare, as on a device, and gets sound when it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            try {
                // Creating the file here means the output path exists right after prepare; a
                // failure is rethrown unchecked because this override declares no checked
                // exception.
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.prepare();
        }

        @Implementation
        @Override
        protected void stop() {
            try (FileOutputStream out = new FileOutputStream(getOutputPath(), true)) {
                // 64 zero bytes appended at stop make the recording non-empty, which the length
                // check on localId needs.
                out.write(new byte[64]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.stop();
        }
    }

    @Test
    @Config(shadows = Microphone.class)
    public void voiceRecordPlayUploadAndClean() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        // Recording needs external storage reported as mounted, which is set here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VoiceManager voice = VoiceManager.getInstance(activity);
        assertEquals("开始录音", call("startRecord", "{}").getString("action"));
        assertTrue(voice.isRecording());
        // Both a real second and a looper second pass before pause, covering timers on either
        // clock.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("暂停录音", call("pauseRecord", "{}").getString("action"));
        // `stopRecord` answers with localId, the recorded file's path, which the Microphone shadow
        // made non-empty.
        String localId = call("stopRecord", "{}").getString("localId");
        assertTrue(new File(localId).length() > 0);

        // Registers the file with ShadowMediaPlayer as 1500 ms long with no preparation delay, so
        // playback can start and later complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(localId), new ShadowMediaPlayer.MediaInfo(1500, 0));
        String play = new JSONObject().put("localId", localId).toString();
        assertEquals("开始播放", call("playVoice", play).getString("action"));
        assertTrue(voice.isPlaying());
        call("pauseVoice", "{}");
        assertFalse(voice.isPlaying());
        call("playVoice", play);
        assertEquals("停止播放", call("stopVoice", "{}").getString("action"));
        assertFalse(voice.isPlaying());
        call("playVoice", play);
        String playing = page.getLastEvaluatedJavascript();
        // Running the looper 2 s, past the 1500 ms length, completes playback, which sends an
        // onVoicePlayEnd message whose data names the same localId.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        MainLooper.idleUntil(() -> page.getLastEvaluatedJavascript() != playing);
        assertTrue(page.getLastEvaluatedJavascript().contains("onVoicePlayEnd"));
        assertEquals(localId, received().getString("localId"));

        // Uploading needs the token; a path outside the recordings is refused with its message,
        // and `playVoice` without a localId gets -1.
        web.sync(new XEToken("xe_token", "t-1"));
        assertTrue(call("uploadVoice", play).getString("audioUrl").startsWith(System.getProperty("app.server") + "uploads/"));
        assertEquals("localId无效", call("uploadVoice", "{\"localId\":\"/etc/hosts\"}").getString("msg"));
        assertEquals(-1, call("playVoice", "{}").getInt("code"));

        // `cleanAllVoice` deletes the recorded file, so localId no longer exists.
        assertEquals("清空录音", call("cleanAllVoice", "{}").getString("action"));
        assertFalse(new File(localId).exists());
    }
}
