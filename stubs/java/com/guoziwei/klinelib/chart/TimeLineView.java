// Stand-in for the klinelib fork's time-share chart (com.guoziwei.klinelib.chart.TimeLineView),
// which no registry serves: draws the closing prices it is given as one line.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.guoziwei.klinelib.model.HisData;

public class TimeLineView extends BaseView {

    private final Path path = new Path();

    public TimeLineView(Context context) {
        super(context);
    }

    @Override
    protected double minOf(HisData bar) {
        return bar.getClose();
    }

    @Override
    protected double maxOf(HisData bar) {
        return bar.getClose();
    }

    @Override
    protected void drawSeries(Canvas canvas, double min, double max) {
        path.reset();
        for (int i = 0; i < data.size(); i++) {
            float x = xOf(i);
            float y = yOf(data.get(i).getClose(), min, max);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.rgb(0x3F, 0x7F, 0xE0));
        canvas.drawPath(path, paint);
    }
}
