package app.renvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.entity.GdtAdEntity;
import com.dorvoria.forum.entity.QfAdEntity;
import com.dorvoria.forum.entity.renvovex.AdContentEntity;
import com.dorvoria.forum.entity.renvovex.SmartRenvoVexEntity;
import com.miterix.dbhelper.model.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainLooper;
import app.callback.ResultCallback2;
import app.core.net.ApiClient;
import core.common.account.user.UserDataUtils;
import okhttp3.OkHttpClient;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RenvoVexUtilsTest {

    @Test
    public void requestAdGivesThePositionsAdOrNoneOrFails() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            assertEquals("多维社区会员日", ((AdContentEntity) requestAd(1)).getTitle());
            // Position 1 has an ad on the server and position 2 has none; once the server stops,
            // the same request for position 1 fails.
            assertEquals("empty", requestAd(2));
        } finally {
            server.stop();
        }
        assertEquals("failed", requestAd(1));
    }

    @Test
    public void locateAndRequestRegistersTheMemberWithTheDeviceLocation() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        UserDataEntity user = new UserDataEntity();
        user.setUid(5);
        user.setSex(2);
        user.setAge(30);
        // The current user supplies the member's user id and gender, so uid 5 and sex 2 come back
        // in the assertions below.
        UserDataUtils.getInstance().setCurrentUser(user);
        try {
            // Permission and a last known GPS fix are set so the locate step has 31.25, 121.5 to
            // report.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.25);
            fix.setLongitude(121.5);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            LocationClient client = new LocationClient(app);

            String uuid = locateAndRequest(client);
            // The first registered member is read from the server state; its uuid must match both
            // the callback's and the one the application stores.
            JSONObject member = server.state.getJSONArray("ad_members").getJSONObject(0);
            assertEquals(member.getString("uuid"), uuid);
            assertEquals(uuid, MyApplication.getRenvoVexUuid());
            assertEquals("121.5", member.getString("lng"));
            assertEquals("31.25", member.getString("lat"));
            assertEquals("", member.getString("prov"));
            assertEquals("5", member.getString("user_id"));
            assertEquals("2", member.getString("gender"));

            // Without a fix, the second call returns the same uuid and adds no member, and the
            // same member entry, still referenced here, ends with blank coordinates.
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
            assertEquals(uuid, locateAndRequest(client));
            assertEquals(1, server.state.getJSONArray("ad_members").size());
            assertEquals("", member.getString("lng"));
            assertEquals("", member.getString("prov"));
        } finally {
            // Cleared in finally so a failed assertion does not leave uid 5 as the current user.
            UserDataUtils.getInstance().clear();
            server.stop();
        }
    }

    @Test
    public void reportClickEventSendsTheHitWithTheStoredUuidOnly() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // With an empty stored uuid no request is dispatched, which the OkHttp dispatcher's
            // running-call count of 0 shows right after the call.
            MyApplication.setRenvoVexUuid("");
            RenvoVexUtils.INSTANCE.reportClickEvent(7, 1, 1);
            assertEquals(0, ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher().runningCallsCount());

            JSONObject member = new JSONObject();
            member.put("uuid", "5eed");
            server.state.getJSONArray("ad_members").add(member);
            MyApplication.setRenvoVexUuid("5eed");
            RenvoVexUtils.INSTANCE.reportClickEvent(7, 1, 1);
            JSONArray hits = server.state.getJSONArray("ad_hits");
            // The hit is sent asynchronously, so the looper runs until the server has recorded
            // one.
            MainLooper.idleUntil(() -> !hits.isEmpty());
            assertEquals("5eed", hits.getJSONObject(0).getString("uuid"));
            assertEquals("7", hits.getJSONObject(0).getString("ad_id"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void parseAdEntityAndConvertToQfAdMakeTheAppsAds() throws Exception {
        SmartRenvoVexEntity slot = new SmartRenvoVexEntity();
        // The retry field holds a JSON slot whose type picks the entity: 501 gives a GdtAdEntity,
        // 500 a QfAdEntity, and 510 none.
        slot.setRetry("{\"type\":501,\"data\":{\"android_ad_id\":\"9001\",\"android_media_id\":\"1101\"}}");
        assertEquals("9001", ((GdtAdEntity) RenvoVexUtils.INSTANCE.parseAdEntity(slot)).getAndroid_ad_id());
        slot.setRetry("{\"type\":500,\"data\":{\"ad_id\":3,\"direct\":\"https://api.example/x\"}}");
        assertEquals("https://api.example/x", ((QfAdEntity) RenvoVexUtils.INSTANCE.parseAdEntity(slot)).getDirect());
        slot.setRetry("{\"type\":510,\"data\":{}}");
        assertNull(RenvoVexUtils.INSTANCE.parseAdEntity(slot));

        StandInServer server = StandInServer.start();
        AdContentEntity content;
        try {
            // The content is fetched from the server as in the first test, and the server is
            // stopped before the conversion, which needs no network.
            content = (AdContentEntity) requestAd(1);
        } finally {
            server.stop();
        }
        slot.setTime(5000);
        slot.setExpire_at("2099-01-01 00:00:00");
        // Id, name, link and image come from the content, while time and expiry come from the
        // slot; show_ad is 1, and a null slot gives null.
        QfAdEntity ad = RenvoVexUtils.INSTANCE.convertToQfAd(slot, content);
        assertEquals(7, ad.getAd_id());
        assertEquals("多维社区会员日", ad.getName());
        assertEquals("https://api.example/vip", ad.getDirect());
        assertEquals("https://api.example/ad/7.png", ad.getAttach().get(0).getUrl());
        assertEquals(1, ad.getShow_ad());
        assertEquals(5000, ad.getTime());
        assertEquals("2099-01-01 00:00:00", ad.getExpire_at());
        assertTrue(RenvoVexUtils.INSTANCE.convertToQfAd(null, content) == null);
    }

    /** The ad, or "empty" or "failed". */
    private Object requestAd(int position) throws InterruptedException {
        // Holds the outcome; the listener stores the ad itself or a marker string, so the wait
        // ends on any of the three callbacks.
        Object[] result = {null};
        RenvoVexUtils.INSTANCE.requestAd(position, 1, new RenvoVexUtils.AdListener() {
            @Override
            public void onAdLoaded(AdContentEntity entity) {
                result[0] = entity;
            }

            @Override
            public void onLoadFailed() {
                result[0] = "failed";
            }

            @Override
            public void onEmpty() {
                result[0] = "empty";
            }
        });
        MainLooper.idleUntil(() -> result[0] != null);
        return result[0];
    }

    /** The uuid that onSuccess gives. */
    private String locateAndRequest(LocationClient client) throws InterruptedException {
        // onError stores a marker too, so a failure ends the wait and shows up in the assertion
        // instead of hanging.
        String[] result = {null};
        RenvoVexUtils.INSTANCE.locateAndRequest(client, new ResultCallback2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String uuid) {
                result[0] = uuid;
            }

            @Override
            public void onError(Throwable e) {
                result[0] = "error " + e;
            }
        });
        MainLooper.idleUntil(() -> result[0] != null);
        return result[0];
    }
}
