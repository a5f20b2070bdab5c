// Stand-in for the klinelib fork's chart base (com.guoziwei.klinelib.chart): the fork (built on
// MPAndroidChart) is not served by any registry. It keeps the bars it is given, computes their
// moving averages and draws a plain price frame on a Canvas; the subclasses draw the series.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.guoziwei.klinelib.model.HisData;
import com.guoziwei.klinelib.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseView extends View {

    protected final List<HisData> data = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private String dateFormat = "MM-dd HH:mm";

    public BaseView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        invalidate();
    }

    /** Replaces all bars. */
    public void initData(List<HisData> list) {
        data.clear();
        data.addAll(list);
        onDataChanged();
    }

    /** Appends a new bar after the last one. */
    public void addData(HisData hisData) {
        data.add(hisData);
        onDataChanged();
    }

    /** Replaces the last bar (the one still forming); appends when there is none. */
    public void refreshData(HisData hisData) {
        if (data.isEmpty()) {
            data.add(hisData);
        } else {
            data.set(data.size() - 1, hisData);
        }
        onDataChanged();
    }

    protected void onDataChanged() {
        for (int i = 0; i < data.size(); i++) {
            HisData bar = data.get(i);
            bar.setMa5(average(i, 5));
            bar.setMa10(average(i, 10));
            bar.setMa20(average(i, 20));
            bar.setMa30(average(i, 30));
        }
        invalidate();
    }

    private double average(int end, int count) {
        if (end + 1 < count) {
            return Double.NaN;
        }
        double sum = 0;
        for (int i = end - count + 1; i <= end; i++) {
            sum += data.get(i).getClose();
        }
        return sum / count;
    }

    protected float chartLeft() {
        return getPaddingLeft() + 4 * density;
    }

    protected float chartTop() {
        return getPaddingTop() + 14 * density;
    }

    protected float chartRight() {
        return getWidth() - getPaddingRight() - 4 * density;
    }

    protected float chartBottom() {
        return getHeight() - getPaddingBottom() - 16 * density;
    }

    /** Width of one bar's slot. */
    protected float slotWidth() {
        return (chartRight() - chartLeft()) / Math.max(data.size(), 1);
    }

    /** Index of the bar under the x coordinate. */
    protected int indexAt(float x) {
        int index = (int) ((x - chartLeft()) / slotWidth());
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    protected float xOf(int index) {
        return chartLeft() + slotWidth() * (index + 0.5f);
    }

    protected float yOf(double value, double min, double max) {
        if (max <= min) {
            return (chartTop() + chartBottom()) / 2;
        }
        return (float) (chartBottom() - (value - min) / (max - min) * (chartBottom() - chartTop()));
    }

    /** Lowest value the series shows. */
    protected abstract double minOf(HisData bar);

    /** Highest value the series shows. */
    protected abstract double maxOf(HisData bar);

    protected abstract void drawSeries(Canvas canvas, double min, double max);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i <= 4; i++) {
            float y = chartTop() + (chartBottom() - chartTop()) * i / 4;
            canvas.drawLine(chartLeft(), y, chartRight(), y, paint);
        }
        if (data.isEmpty()) {
            return;
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (HisData bar : data) {
            min = Math.min(min, minOf(bar));
            max = Math.max(max, maxOf(bar));
        }
        drawSeries(canvas, min, max);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        canvas.drawText(String.format(Locale.getDefault(), "%.4f", max), chartLeft(), chartTop() - 2 * density, paint);
        canvas.drawText(String.format(Locale.getDefault(), "%.4f", min), chartLeft(), chartBottom() - 2 * density, paint);
        float textY = chartBottom() + 12 * density;
        canvas.drawText(DateUtils.formatDate(data.get(0).getDate(), dateFormat), chartLeft(), textY, paint);
        String last = DateUtils.formatDate(data.get(data.size() - 1).getDate(), dateFormat);
        canvas.drawText(last, chartRight() - paint.measureText(last), textY, paint);
    }
}
