/*
 * Breaks a span of time into whole days, hours, minutes and seconds, either from a count of
 * seconds or from the gap between a "yyyy-MM-dd HH:mm:ss" string and the current clock, and it
 * also formats times as strings. Both factories return a fresh instance whose public fields hold
 * the result. Fields the arithmetic does not reach stay 0, and exceptions inside the factories are
 * only printed, never thrown.
 */
package app.shop.voice;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Epoch millis of the parsed date; only fromDateString sets it.
     */
    public long timestamp = 0;
    public long nowMillis = 0;
    public long totalSeconds = 0;
    public long days = 0;
    public long hours = 0;
    public long minutes = 0;
    public long seconds = 0;
    //计算一共经历了多少个 天，小时，分钟，秒。保存在days,hours，minutes，seconds属性中。
    public static TimeUtils fromSeconds(long secondsToEnd) {
        TimeUtils ret = new TimeUtils();
        try{
            ret.totalSeconds = secondsToEnd;
            //计算相差的天数，小时，分钟，秒
            ret.days = ret.totalSeconds / 86400;
            // Example: 90061 s gives days 1, then temp 3661 gives hours 1, then temp 61 gives
            // minutes 1 and seconds 1. When a remainder reaches 0 the later branches are skipped,
            // and those fields keep their default 0.
            long temp = ret.totalSeconds % 86400;
            if (temp > 0) {
                ret.hours = temp / 3600;
                temp %= 3600;
            }
            if (temp >0) {
                ret.minutes = temp / 60;
            }
            ret.seconds = temp % 60;
            String timeInfo = "00:00:00";
            if (ret.days > 0){
                timeInfo = ret.days + "天";
            }
            if (ret.hours > 0) {
                timeInfo = ret.hours + "小时";
            }
            if (ret.minutes > 0) {
                timeInfo = ret.minutes + "分钟";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Measures how far the given local time lies from now, in either direction. Empty or null
     * input returns an all-zero instance. An unparseable string also leaves every field 0, because
     * parse throws before any field is set.
     */
    public static TimeUtils fromDateString(String dateString) {
        TimeUtils ret = new TimeUtils();
        if (TextUtils.isEmpty(dateString)){
            return ret;
        }
        try {
            //设置时间起点
            SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startdate = timeSdf.parse(dateString);
            ret.timestamp = startdate.getTime();
            //结束时间当前时间
            ret.nowMillis = System.currentTimeMillis();
            //计算相差的毫秒数
            long diff = ret.nowMillis - ret.timestamp;
            //把相差的毫秒数转为秒
            ret.totalSeconds = Math.abs(diff / 1000);
            //计算相差的天数，小时，分钟，秒
            ret.days = ret.totalSeconds / 86400;
            // totalSeconds is already non-negative here. The gap was truncated to whole seconds
            // and then made absolute, so a date one hour ahead and one hour behind both give 3600
            // and hours 1.
            long temp = ret.totalSeconds % 86400;
            if (temp > 0) {
                ret.hours = temp / 3600;
                temp %= 3600;
            }
            if (temp >0) {
                ret.minutes = temp / 60;
            }
            ret.seconds = temp % 60;
            String timeInfo = "00:00:00";
            if (ret.days > 0){
                timeInfo = ret.days + "天";
            }
            if (ret.hours > 0) {
                timeInfo = ret.hours + "小时";
            }
            if (ret.minutes > 0) {
                timeInfo = ret.minutes + "分钟";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentFileTimeStamp() {

        // The pattern uses an underscore and dashes instead of a space and colons, so the result
        // can go straight into a file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date date = new Date(System.currentTimeMillis());

        return sdf.format(date);

    }

    public static String formatTime(long millis) {
        // Formats epoch millis in the default time zone with the same pattern that fromDateString
        // parses, so the output can be read back by it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(millis));
    }
}
