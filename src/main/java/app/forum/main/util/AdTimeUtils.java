package app.forum.main.util;

import android.text.TextUtils;

/**
 * An ad's showing period: start_at and expire_at are Unix times in seconds; empty or 0 sets no bound.
 */
public class AdTimeUtils {

    public static boolean isValidPeriod(String startAt, String expireAt) {
        long now = System.currentTimeMillis() / 1000;
        return seconds(startAt, 0) <= now && now < seconds(expireAt, Long.MAX_VALUE);
    }

    private static long seconds(String time, long unbounded) {
        long value = TextUtils.isEmpty(time) ? 0 : Long.parseLong(time.trim());
        return value == 0 ? unbounded : value;
    }
}
