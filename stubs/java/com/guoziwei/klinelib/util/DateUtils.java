// Stand-in for the klinelib fork's date helper (com.guoziwei.klinelib.util.DateUtils), which no
// registry serves: formats a time in milliseconds with a SimpleDateFormat pattern.
package com.guoziwei.klinelib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
