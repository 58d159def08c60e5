package com.qianfanyun.skinlibrary.resource;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The downloaded skin package: a zip whose entries override the app's look (config.json, and
 * mipmap/<name>.png images).
 */
public class SkinApkManager {

    public static String getApkPath(Context context) {
        return new File(context.getFilesDir(), "skin/skin.apk").getPath();
    }

    public static void deleteApk(Context context) {
        new File(getApkPath(context)).delete();
    }

    /** An entry of the skin package, or null when there is no package or no such entry. */
    public static byte[] readEntry(Context context, String name) {
        File apk = new File(getApkPath(context));
        if (!apk.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return readAll(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
