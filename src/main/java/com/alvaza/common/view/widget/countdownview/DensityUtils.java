/*
 * Converts dp and sp values to pixels using the context's display metrics, and provides two small
 * helpers that format numbers as zero-padded two-digit strings for time display.
 */
package com.alvaza.common.view.widget.countdownview;

import android.content.Context;

/**
 * 工具类，用于提供通用的工具方法
 */
final class DensityUtils {

    /**
     * 将dp单位转换位px单位的值
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dp2px(Context context, float dpValue) {
        // Non-positive input returns 0 without touching the context.
        if (dpValue <= 0) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. 10dp at
        // density 1.5 gives 15.0 + 0.5, cast to 15; 3dp at density 2.75 gives 8.25 + 0.5, cast to
        // 8.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 将sp单位转换成px单位的值
     *
     * @param context      上下文对象
     * @param spValue sp值
     * @return px值
     */
    public static float sp2px(Context context, float spValue) {

        if (spValue <= 0) {
            return 0;
        }
        // Unlike dp2px, the result is left as an unrounded float.
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 用于补零操作，如果位数不够两位，则补零
     *
     * @param digit 数字
     * @return 格式化后的数字
     */
    public static String padZero(int digit) {

        if (digit < 10) {
            return "0" + digit;
        } else {
            return String.valueOf(digit);
        }
    }

    //格式处理
    public static String formatTimeUnit(int timeUnit) {
        String formatTimeUnit = "";
        // Three-digit values such as milliseconds are cut to two digits by integer division, so
        // 456 becomes "45". Single digits gain a leading zero, so 7 becomes "07".
        if (timeUnit > 99) {
            //精确到ms,三位数处理
            formatTimeUnit = String.valueOf(timeUnit / 10);
        } else if (timeUnit <= 9) {
            formatTimeUnit = "0" + timeUnit;
        } else {
            formatTimeUnit = String.valueOf(timeUnit);
        }
        return formatTimeUnit;
    }
}
