/*
 * Tests VoiceManager's pause, resume and stop using MediaRecorder shadows that mimic a device
 * microphone, and tests UploadVoiceHandler with two uploads in flight. Robolectric's looper clock
 * decides when QuickStop lets a stop succeed. The test advances that clock so a stretch has sound
 * before it is stopped.
 */
package app.shop.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.MainLooper;
import app.webcore.jsbridge.JsBridgeRegistryTest;
import app.webcore.jsbridge.handler.HostConfig;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Built once per test instance; VoiceManager and the upload handler use it as their context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The microphone as on a device: stopped at once after start it has no sound yet, stop fails and the file stays empty. */
    @Implements(MediaRecorder.class)
    public static class QuickStop extends JsBridgeRegistryTest.Microphone {
        /**
         * Uptime at the last start; a stop at the same looper time throws, as a device does when
         * there is no sound yet.
         */
        long started;

        @Implementation
        @Override
        protected void start() {
            started = SystemClock.uptimeMillis();
            super.start();
        }

        @Implementation
        @Override
        protected void stop() {
            // Looper time only moves when the test idles the looper, so a pause right after start
            // hits this branch.
            if (SystemClock.uptimeMillis() == started) {
                throw new RuntimeException("stop failed");
            }
            super.stop();
        }
    }

    /** The microphone held by another app: start fails. */
    @Implements(MediaRecorder.class)
    public static class Busy extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Throws from start so the test sees how VoiceManager reacts when the microphone
            // cannot be taken.
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = QuickStop.class)
    public void aTakePausedAtOnceWaitsAndIsJoinedWhole() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VoiceManager voice = new VoiceManager(activity);
        voice.startRecording(folder.getRoot().getPath());
        // The first recorder is kept because pausing releases it, which is checked through its
        // shadow's state.
        MediaRecorder first = voice.recorder;
        voice.pauseRecording();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        // 61 seconds of looper time pass while paused, and the recording must still report paused
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertTrue(voice.isRecordPaused());

        // resumed in the same second and stopped when that stretch has sound: the stop ends (on a
        // thread of its own, so a hang fails) and the merge holds the empty stretch and that one whole
        voice.startRecording(folder.getRoot().getPath());
        // Real time passes and then a second of looper time, so the resumed recorder's start and
        // stop fall at different uptimes and its stop succeeds.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Thread stop = new Thread(() -> voice.stopRecording(false));
        stop.setDaemon(true);
        stop.start();
        stop.join(10000);
        assertFalse(stop.isAlive());
        assertEquals(64, new File(voice.getFilePath()).length());
    }

    @Test
    @Config(shadows = Busy.class)
    public void aBusyMicrophoneStartsNoRecording() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VoiceManager voice = new VoiceManager(activity);
        voice.startRecording(folder.getRoot().getPath());
        assertFalse(voice.isRecording());
    }

    @Test
    public void twoUploadsAtOnceEachGetTheirAnswer() throws Exception {
        StandInServer server = StandInServer.start();
        String host = HostConfig.getInstance().getHost();
        try {
            HostConfig.getInstance().setHost(System.getProperty("app.server").replaceAll("/$", ""));
            File take = new File(VoiceManager.rootDir + "voice", "take.aac");
            take.getParentFile().mkdirs();
            // A 64-byte take is written under VoiceManager's root directory so both uploads send
            // the same existing file.
            Files.write(take.toPath(), new byte[64]);
            String data = new JSONObject().put("localId", take.getPath()).toString();
            UploadVoiceHandler handler = new UploadVoiceHandler(activity);
            List<String> first = new ArrayList<>();
            List<String> second = new ArrayList<>();
            // Both uploads start before the looper runs, so they are in flight together; each list
            // must get exactly one answer rather than one list getting both.
            handler.handle(data, first::add);
            handler.handle(data, second::add);
            MainLooper.idleUntil(() -> first.size() + second.size() == 2);
            assertEquals(1, first.size());
            assertEquals(1, second.size());
        } finally {
            // The host field is set back directly to the value saved before the test.
            HostConfig.getInstance().host = host;
            server.stop();
        }
    }
}
