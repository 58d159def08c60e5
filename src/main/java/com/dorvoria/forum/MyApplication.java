/*
 * Starts the process: onCreate records the instance, loads or creates the persistent device id
 * umid and reads the stored renvovex_uuid. It then starts Fresco, the database helper and the web
 * container, and the static getters hand this shared state to any screen. getSiteId and
 * setRenvoVexUuid go through instance, so they work only after onCreate has run. The two lists are
 * single shared mutable objects returned as they are, so every caller sees the others' changes.
 */
package com.dorvoria.forum;

import android.app.Application;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import app.common.data.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.web.ValvoZaWebProvider;
import de.greenrobot.event.EventBus;

/**
 * The app object: process-wide state the screens share, and the libraries started once.
 */
public class MyApplication extends Application {

    /** Tags of the signed-in user, dropped at logout. */
    public static List<String> mTags = new ArrayList<>();

    private static MyApplication instance;
    private static final List<Integer> notificationIdList = new ArrayList<>();
    private static final List<Object> parentForumsList = new ArrayList<>();
    private static int screenRealHeight;
    private static String umid = "";
    private static String renvoVexUuid = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so static calls from here on can reach the application through getInstance.
        instance = this;
        // The device id that the app's services know this install by, kept across starts.
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        umid = preferences.getString("umid", "");
        // Empty only on the first start or after the app's data is cleared; the new id is a random
        // UUID without its hyphens, so 36 characters become 32.
        if (umid.isEmpty()) {
            umid = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background, but the field already holds the value, so getUmid
            // returns it at once.
            preferences.edit().putString("umid", umid).apply();
        }
        // Stays empty until setRenvoVexUuid has stored a value under this key.
        renvoVexUuid = preferences.getString("renvovex_uuid", "");
        initFresco();
        DbHelper.init(this);
        // the web container: the H5 shop's ids, pages on the X5 engine
        ValvoZaWebProvider.getInstance().initWeb(this, getString(R.string.xiao_e_tong_app_id), getString(R.string.xiao_e_tong_client_id));
    }

    /** Fresco without native code: Java memory chunks and the Java transcoder. */
    private void initFresco() {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setDownsampleEnabled(true);
        builder.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(this, builder.build(), null, false);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static List<Integer> getNotificationIdList() {
        return notificationIdList;
    }

    public static List<Object> getParentForumsList() {
        return parentForumsList;
    }

    public static int getScreenRealHeight() {
        return screenRealHeight;
    }

    public static void setScreenRealHeight(int height) {
        screenRealHeight = height;
    }

    public static String getUmid() {
        return umid;
    }

    public static int getSiteId() {
        return instance.getResources().getInteger(R.integer.site_id);
    }

    public static String getRenvoVexUuid() {
        return renvoVexUuid;
    }

    public static void setRenvoVexUuid(String uuid) {
        renvoVexUuid = uuid;
        // Written to the same app preferences, so the next onCreate reads it back.
        instance.getSharedPreferences("app", MODE_PRIVATE).edit().putString("renvovex_uuid", uuid).apply();
    }
}
