/*
 * Maps market Symbol records onto the chart library's HisData bars and formats numbers by pattern.
 * Each bar takes close, open, highest, lowest, the deal amount as volume and the period as its
 * date. toKlineList applies the same field mapping as toKline to each element, so a change to one
 * mapping must be repeated in the other.
 */
package com.alvaza.wallet.util;

import com.alvaza.wallet.model.Symbol;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KlineDataConverter {
    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
    private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat COMPACT_FORMAT = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
    private static DecimalFormat DECIMAL_FORMAT = new DecimalFormat();

    public static List<com.guoziwei.klinelib.model.HisData> toKlineList(List<Symbol> symbols) {
        List<com.guoziwei.klinelib.model.HisData> kLineBeans = new ArrayList<>();
        // Output keeps input order; an empty list gives an empty list.
        for (Symbol symbol : symbols) {
            com.guoziwei.klinelib.model.HisData kLineBean = new com.guoziwei.klinelib.model.HisData();
            kLineBean.setClose(symbol.getClose());
            kLineBean.setOpen(symbol.getOpen());
            kLineBean.setHigh(symbol.getHighest());
            kLineBean.setLow(symbol.getLowest());
            // The cast to long drops any fractional part of the deal amount.
            kLineBean.setVol((long) symbol.getDealAmount());
            kLineBean.setDate(symbol.getPeriod());
            kLineBeans.add(kLineBean);
        }
        return kLineBeans;
    }

    public static com.guoziwei.klinelib.model.HisData toKline(Symbol symbol) {
        com.guoziwei.klinelib.model.HisData kLineBean = new com.guoziwei.klinelib.model.HisData();
        kLineBean.setClose(symbol.getClose());
        kLineBean.setOpen(symbol.getOpen());
        kLineBean.setHigh(symbol.getHighest());
        kLineBean.setLow(symbol.getLowest());
        kLineBean.setVol((long) symbol.getDealAmount());
        kLineBean.setDate(symbol.getPeriod());
        return kLineBean;
    }

    /**
     * Unlike DecimalFormatter this keeps DecimalFormat's default HALF_EVEN rounding: with "0", 2.5
     * gives "2" and 3.5 gives "4". A fresh formatter per call means no shared state.
     */
    public static String formatNumber(double value, String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }
}
