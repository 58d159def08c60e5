/*
 * Every accessor opens the private "app_prefs" file through the application object, so the
 * application must exist before any call. Android returns the same SharedPreferences instance for
 * that name, so repeated lookups reuse one object.
 */
package app.common.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvoria.forum.MyApplication;

/**
 * The app's preferences, one file for all screens.
 */
public class PrefsHelper {
    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The default comes back only when the key is absent; a key stored with another type makes the
     * getter throw ClassCastException.
     */
    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a get right after sees
     * the new value.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
