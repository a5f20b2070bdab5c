// Stand-in for the klinelib fork's candlestick chart (com.guoziwei.klinelib.chart.KLineView),
// which no registry serves: draws the bars it is given as candles with their MA5/10/20/30 lines,
// an optional line at the latest close, and tells its listener which bar is shown or touched.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.guoziwei.klinelib.model.HisData;

public class KLineView extends BaseView {

    /** Told which bar the chart shows: the latest one, or the one under the finger. */
    public interface OnSelectedListener {
        void onSelected(HisData entity);
    }

    private static final int[] MA_COLORS = {
            Color.rgb(0xF5, 0xA6, 0x23), Color.rgb(0x4A, 0x90, 0xE2),
            Color.rgb(0xBD, 0x10, 0xE0), Color.rgb(0x7E, 0xD3, 0x21)};

    private OnSelectedListener listener;
    private final boolean[] hideMa = new boolean[4];
    private boolean showLimitLine;
    private int selectedIndex = -1;

    public KLineView(Context context) {
        super(context);
    }

    public KLineView setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setHideMA5(boolean hide) {
        hideMa[0] = hide;
        invalidate();
    }

    public void setHideMA10(boolean hide) {
        hideMa[1] = hide;
        invalidate();
    }

    public void setHideMA20(boolean hide) {
        hideMa[2] = hide;
        invalidate();
    }

    public void setHideMA30(boolean hide) {
        hideMa[3] = hide;
        invalidate();
    }

    /** Shows a line at the latest close. */
    public void setLimitLine() {
        showLimitLine = true;
        invalidate();
    }

    @Override
    protected void onDataChanged() {
        super.onDataChanged();
        if (listener != null && !data.isEmpty()) {
            listener.onSelected(data.get(data.size() - 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                selectedIndex = indexAt(event.getX());
                break;
            default:
                selectedIndex = -1;
                break;
        }
        if (listener != null) {
            listener.onSelected(data.get(selectedIndex >= 0 ? selectedIndex : data.size() - 1));
        }
        invalidate();
        return true;
    }

    @Override
    protected double minOf(HisData bar) {
        return bar.getLow();
    }

    @Override
    protected double maxOf(HisData bar) {
        return bar.getHigh();
    }

    private static double maOf(HisData bar, int line) {
        switch (line) {
            case 0:
                return bar.getMa5();
            case 1:
                return bar.getMa10();
            case 2:
                return bar.getMa20();
            default:
                return bar.getMa30();
        }
    }

    @Override
    protected void drawSeries(Canvas canvas, double min, double max) {
        float half = Math.max(slotWidth() * 0.35f, 0.5f);
        for (int i = 0; i < data.size(); i++) {
            HisData bar = data.get(i);
            boolean rise = bar.getClose() >= bar.getOpen();
            paint.setColor(rise ? Color.rgb(0x2E, 0xB8, 0x72) : Color.rgb(0xE8, 0x4A, 0x4A));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            float x = xOf(i);
            canvas.drawLine(x, yOf(bar.getHigh(), min, max), x, yOf(bar.getLow(), min, max), paint);
            float top = yOf(Math.max(bar.getOpen(), bar.getClose()), min, max);
            float bottom = yOf(Math.min(bar.getOpen(), bar.getClose()), min, max);
            canvas.drawRect(x - half, top, x + half, Math.max(bottom, top + 1), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (int line = 0; line < 4; line++) {
            if (hideMa[line]) {
                continue;
            }
            paint.setColor(MA_COLORS[line]);
            for (int i = 1; i < data.size(); i++) {
                double from = maOf(data.get(i - 1), line);
                double to = maOf(data.get(i), line);
                if (!Double.isNaN(from) && !Double.isNaN(to)) {
                    canvas.drawLine(xOf(i - 1), yOf(from, min, max), xOf(i), yOf(to, min, max), paint);
                }
            }
        }
        if (showLimitLine) {
            double close = data.get(data.size() - 1).getClose();
            float y = yOf(close, min, max);
            paint.setColor(Color.GRAY);
            canvas.drawLine(chartLeft(), y, chartRight(), y, paint);
            paint.setStyle(Paint.Style.FILL);
            String text = String.valueOf(close);
            canvas.drawText(text, chartRight() - paint.measureText(text), y - 2 * density, paint);
        }
        if (selectedIndex >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.DKGRAY);
            float x = xOf(selectedIndex);
            canvas.drawLine(x, chartTop(), x, chartBottom(), paint);
        }
    }
}
