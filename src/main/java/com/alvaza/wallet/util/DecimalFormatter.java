/*
 * Formats a double with the given pattern, truncating toward zero: 1.239 with "0.00" gives "1.23",
 * and -1.239 gives "-1.23".
 */
package com.alvaza.wallet.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalFormatter {
    /**
     * One shared instance; every call reapplies the pattern and rounding mode before formatting.
     */
    private static DecimalFormat formatter = new DecimalFormat();

    public static String formatDecimal(double number, String format) {
        formatter.applyPattern(format);
        formatter.setRoundingMode(RoundingMode.DOWN);
        return formatter.format(number);
    }
}
