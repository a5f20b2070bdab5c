/*
 * Formats millisecond timestamps as text, either with a caller-supplied pattern or as a relative
 * label for recent times.
 */
package com.alvaza.wallet.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatTimestamp(long timestamp, String format) {
        // A new SimpleDateFormat per call, since that class holds mutable state; it uses the
        // default locale and time zone.
        SimpleDateFormat outputFmt = new SimpleDateFormat(format);
        return outputFmt.format(new Date(timestamp));
    }

    public static String formatTimestampString(String timestamp, String format) {
        SimpleDateFormat outputFmt = new SimpleDateFormat(format);
        // A non-numeric string throws NumberFormatException to the caller.
        return outputFmt.format(new Date(Long.parseLong(timestamp)));
    }

    public static String formatRelativeTime(Long timestamp, Long time) {
        try {
            // The difference is in whole seconds, with timestamp as the reference moment and time
            // as the event: 1,000,000 minus 880,000 ms gives 120 s, so the minutes label shows 2.
            // Bounds are inclusive, so exactly 3600 s still yields 60 minutes, and a negative
            // difference falls into the first branch.
            long diff = (timestamp - time) / 1000;
            if (diff <= 60)
                return "刚刚";
            if (diff <= 3600)
                return String.valueOf(diff / 60) + "分钟前";
            if (diff <= 86400)
                return String.valueOf(diff / 3600) + "小时前";
            return com.guoziwei.klinelib.util.DateUtils.formatDate(time.longValue(), "MM月dd日 HH:mm");
        } catch (Exception e) {
            return "";
        }
    }
}
