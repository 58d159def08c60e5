package app.forum.common.util;

import android.content.Context;

import app.common.log.Logger;

/**
 * Ad statistics: each show and click of an ad (its type, the position it was shown at, e.g. "1"
 * for the start screen, and its id or name) goes to the app's log.
 */
public class AdStatistics {

    private static final String TAG = "AdStatistics";

    public static void reportShow(Context context, int adType, String position, String adId) {
        Logger.log(TAG, "show type " + adType + " at " + position + " id " + adId);
    }

    public static void reportClick(Context context, int adType, String position, String adId) {
        Logger.log(TAG, "click type " + adType + " at " + position + " id " + adId);
    }

    public static void reportClick(String adId, String position, String name) {
        Logger.log(TAG, "click " + adId + " at " + position + " " + name);
    }

    public static void reportClick(int adId, String position, String name) {
        reportClick(String.valueOf(adId), position, name);
    }

    public static void reportClickRecord(String adId, String position, String name) {
        reportClick(adId, position, name);
    }

    public static void reportClickById(int adId, String position, String name) {
        reportClick(String.valueOf(adId), position, name);
    }
}
