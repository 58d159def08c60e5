package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.resource.SkinApkManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's look: the config the app ships (res/raw/skin_config.json) and, over it, the config of the
 * downloaded skin package, when there is one (its entry config.json).
 */
public class ConfigProvider {

    private static ConfigProvider instance;

    private final Context context;
    private Config oldConfig;
    private Config config;

    private ConfigProvider(Context context) {
        this.context = context.getApplicationContext();
        reload();
    }

    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context);
        }
        return instance;
    }

    /** The config in use: the skin's where it has one, else the app's own. */
    public Config getConfig() {
        return config;
    }

    /** The config that came with the app. */
    public Config getOldConfig() {
        return oldConfig;
    }

    /** Reads the app's config and the skin package again. */
    public synchronized void reload() {
        int id = context.getResources().getIdentifier("skin_config", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            oldConfig = JSON.parseObject(new String(SkinApkManager.readAll(in), StandardCharsets.UTF_8), Config.class);
        } catch (IOException e) {
            throw new IllegalStateException("skin_config", e);
        }
        byte[] skin = SkinApkManager.readEntry(context, "config.json");
        config = skin == null ? oldConfig : JSON.parseObject(new String(skin, StandardCharsets.UTF_8), Config.class);
    }
}
