/*
 * Checks that AppSettings.refresh loads the server's settings, and that when no server answers it
 * reports failure and keeps the defaults.
 */
package app.renvovex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.MainLooper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void refreshGivesTheServersSettings() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // Cached settings are cleared first so the values checked come from this refresh
            // alone.
            AppSettings.setSettingData(null);
            assertEquals(Boolean.TRUE, refresh());
            assertEquals(60, AppSettings.getInstance().getVideoTimeMax());
            assertEquals("来多维社区看看吧", AppSettings.getInstance().getShareWord());
            assertEquals(9, AppSettings.getInstance().getBbsUploadNum());
        } finally {
            server.stop();
        }
    }

    @Test
    public void refreshWithTheServerDownKeepsTheDefaults() throws Exception {
        // Starting and at once stopping the server leaves an address that nothing answers.
        StandInServer.start().stop();
        AppSettings.setSettingData(null);
        assertEquals(Boolean.FALSE, refresh());
        assertEquals(0, AppSettings.getInstance().getVideoTimeMax());
        assertEquals("", AppSettings.getInstance().getShareWord());
        assertEquals(20, AppSettings.getInstance().getBbsUploadNum());
    }

    private Boolean refresh() throws InterruptedException {
        // A one-element array carries the callback's result out of the lambda; null means no
        // answer yet, which is what the wait checks.
        final Boolean[] loaded = {null};
        AppSettings.getInstance().refresh(isSuccess -> loaded[0] = isSuccess);
        MainLooper.idleUntil(() -> loaded[0] != null);
        return loaded[0];
    }
}
