package app.base.util.prefs;

import app.common.utils.prefs.PrefsHelper;

/**
 * The app's preferences under the name the start screen uses: the one file of PrefsHelper.
 */
public class PreferenceUtils extends PrefsHelper {

    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }
}
