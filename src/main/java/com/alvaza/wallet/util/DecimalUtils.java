/*
 * String-based BigDecimal arithmetic plus truncating conversions to fixed decimal places; inputs
 * must be numeric strings, otherwise the BigDecimal constructor throws NumberFormatException.
 */
package com.alvaza.wallet.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {

    /**
     * 两个BigDecimal相减
     */
    public static BigDecimal subtract2(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b));
    }

    /**
     * 两个BigDecimal相加
     */
    public static BigDecimal add2(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b));
    }

    /**
     * 两个BigDecimal相乘
     */
    public static BigDecimal multiply2(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b));
    }

    /**
     * BigDecimal相除取四位小数
     */
    public static BigDecimal divide2(String a, String b) {
        // Half-up at the fourth place: "2" divided by "3" gives 0.6667; a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), 4, RoundingMode.HALF_UP);
    }

    public static double roundDouble(double a, int scale) {
        BigDecimal bd = new BigDecimal(a);
        // new BigDecimal(double) keeps the exact binary value, so truncation acts on that: 0.29 is
        // stored just below 0.29 and becomes 0.28 at scale 2. Dividing by one at a scale with
        // ROUND_DOWN simply cuts off the extra digits.
        BigDecimal bd2 = bd.divide(BigDecimal.valueOf(1), scale, BigDecimal.ROUND_DOWN);
        return bd2.doubleValue();
    }

    public static String toIntegerString(String a) {
        // Null and empty both give "0".
        if (TextUtils.isEmpty(a)) {
            return "0";
        }
        BigDecimal bd = new BigDecimal(a);
        // Drops the fraction toward zero: "12.9" gives "12" and "-12.9" gives "-12"; toPlainString
        // avoids exponent notation.
        BigDecimal bd2 = bd.divide(BigDecimal.valueOf(1), 0, BigDecimal.ROUND_DOWN);
        return bd2.toPlainString();
    }

    public static String toFourDecimalString(String a) {
        // Only null is caught here; an empty string reaches the constructor and throws.
        if (a != null) {
            BigDecimal bd = new BigDecimal(a);
            // Scale 4 pads as well as truncates: "1.5" gives "1.5000" and "2.34567" gives
            // "2.3456".
            BigDecimal bd2 = bd.divide(BigDecimal.valueOf(1), 4, BigDecimal.ROUND_DOWN);
            return bd2.toPlainString();
        }
        return "0";
    }

    public static String toTwoDecimalString(String a) {
        if (a != null) {
            BigDecimal bd = new BigDecimal(a);
            // Same as the four-place version with two places: "2.349" gives "2.34".
            BigDecimal bd2 = bd.divide(BigDecimal.valueOf(1), 2, BigDecimal.ROUND_DOWN);
            return bd2.toPlainString();
        }
        return "0";
    }

}
