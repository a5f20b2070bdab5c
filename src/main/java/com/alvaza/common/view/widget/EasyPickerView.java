/*
 * Shows strings as a vertical wheel centered on one selected item, enlarging and brightening text
 * near the center. A drag sets scrollOffset, the finger's displacement in pixels.
 * updateScrollPosition turns whole rows of it into indexOffset, and onDraw centers the item
 * curIndex - indexOffset, shifted by the leftover pixels. A fast release starts a fling that
 * computeScroll feeds back through that path. A slow release or the fling's end goes to
 * snapToItem, which rounds to the nearest row, commits curIndex and zeroes every offset.
 * recycleMode decides whether indexes wrap past the ends or clamp.
 */
package com.alvaza.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.alvaza.common.R2;
import com.alvaza.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des  这里是一个 Picker
 */

public class EasyPickerView extends View {

    // 最多展示数量
    private int maxShowNum;
    // text缩放比例(支持过程大小渐变，即滚动的时候字体大小变化)
    private float maxScale;
    // 透明度(支持中心与上下item透明对比)   这里文字默认的透明度
    private float minAlpha;
    // 是否支持循环滚动
    private boolean recycleMode;

    private TextPaint textPaint;
    private Paint linePaint;
    private Paint.FontMetrics fontMetrics; //用于计算
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    // 监听手动拖动
    private boolean isDragging = false;
    // 当前居中的data
    private int curIndex;
    // 停止以后距离
    private float snapDistance;
    //是相对于curIndex的位置(负:上方，正:下方)
    private int indexOffset;
    //y轴滚动的偏移量
    private float scrollOffset;
    //基准偏移量
    private float scrollBase;

    /**
     * Gets onScroll while the centered row changes during a drag or fling, and onSelected at each
     * snap.
     */
    private OnScrollChangedListener scrollListener;

    // 文字大小、文字颜色、选中文字颜色、滚动线颜色   、文字的间距
    private int textSize, textColor, selectTextColor, lineColor, textPadding;
    // 最大item size
    private float maxTextWidth;

    // content宽高
    private int contentWidth, contentHeight;
    //中心的坐标
    private int centerX, centerY;
    //一个item的高度
    private int itemHeight;

    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;

    /**
     * Anchor for drag distance; updateScrollPosition moves it when a non-wrapping list hits an
     * end, so further dragging is measured from there.
     */
    private float touchDownY; //单击屏幕的 Y

    private ArrayList<String> dataList = new ArrayList<>();

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R2.styleable.EasyPickerView, defStyleAttr, 0);
        // 默认字体大小：16sp
        textSize = typedArray.getDimensionPixelSize(R2.styleable.EasyPickerView_epvTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(R2.styleable.EasyPickerView_epvTextColor, 0xFF000000);
        selectTextColor = typedArray.getColor(R2.styleable.EasyPickerView_epvSelectTextColor, 0xFF000000);
        lineColor = typedArray.getColor(R2.styleable.EasyPickerView_epvLineColor, 0xFF000000);
        // 默认文字间距：20dp
        textPadding = typedArray.getDimensionPixelSize(R2.styleable.EasyPickerView_epvTextPadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        maxScale = typedArray.getFloat(R2.styleable.EasyPickerView_epvTextMaxScale, 2.0f);
        minAlpha = typedArray.getFloat(R2.styleable.EasyPickerView_epvTextMinAlpha, 0.4f);
        recycleMode = typedArray.getBoolean(R2.styleable.EasyPickerView_epvRecycleMode, true);
        // 默认显示3条文字
        maxShowNum = typedArray.getInteger(R2.styleable.EasyPickerView_epvMaxShowNum, 3);
        typedArray.recycle();

        // 初始化
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true); // 抗锯齿

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(AppUtils.dp2px(0.5f));
        linePaint.setAntiAlias(true);

        fontMetrics = textPaint.getFontMetrics();
        // Height of one text row at the base size; the row pitch used throughout is this plus
        // textPadding.
        itemHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        // Scroller
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // Taps are told from drags by touchSlop, snaps from flings by minFlingVelocity, and
        // measured velocity is capped at maxFlingVelocity.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽度的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 简单的文字宽是最大宽度考虑缩放因素、高考虑item高度、文字间距、显示item的数量、padding
        contentWidth = (int) (maxTextWidth * maxScale + getPaddingLeft() + getPaddingRight());
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : contentWidth;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Room for maxShowNum rows: 3 rows of 22px text with 60px padding give 246px, plus
        // vertical padding unless the height is exact.
        contentHeight = itemHeight * maxShowNum + textPadding * maxShowNum;
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : contentHeight + getPaddingTop() + getPaddingBottom();

        // Center comes from the final size, so lines, clip and text stay centered even when an
        // exact size differs from the content size.
        centerX = widthSize / 2;
        centerY = heightSize / 2;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting, so a scrolling parent does not take over vertical
        // drags on the picker.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 停止fling
                if (!scroller.isFinished()) {
                    // A touch during a fling stops it and settles on the nearest row, so the new
                    // drag starts from zero offset.
                    scroller.forceFinished(true);
                    snapToItem();
                }
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Total displacement from the press point, not a per-event delta; positive means
                // the finger moved down, which reveals earlier items.
                scrollOffset = event.getY() - touchDownY;
                // Once past touchSlop the gesture stays a drag until release, even if the finger
                // returns near its start.
                if (isDragging || Math.abs(scrollOffset) > touchSlop) {
                    isDragging = true;
                    updateScrollPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                //点击判断
                // 下拉抬起fling积分不需要很大
                int velocity = getScrollYVelocity() * 2 / 3;
                //这里根据手势的速度，自动寻找range
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The scroller flings from 0 with unbounded Y at two thirds of the measured
                    // velocity; computeScroll adds this base so the fling continues from where the
                    // drag stopped.
                    scrollBase = scrollOffset;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    snapToItem();
                }
                // 非拖动的情况下-处理点击
                if (!isDragging) {
                    // A tap steps one item: the top third of contentHeight, measured from the view
                    // top, goes to the previous item and the bottom third to the next. It runs
                    // after the snap above, so offsets are already zero.
                    if (touchDownY < contentHeight / 3) {  //点击屏幕上面
                        smoothScrollBy(-1);
                    } else if (touchDownY > contentHeight * 2 / 3) { //点击屏幕下面
                        smoothScrollBy(1);
                    }
                }
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //画上下两条的区间线
        canvas.drawLine(0, centerY - (itemHeight / 2 + textPadding / 2), centerX * 2, centerY - (itemHeight / 2 + textPadding / 2), linePaint);
        // Two dividers half a row pitch above and below center frame the selected row across the
        // full measured width.
        canvas.drawLine(0, centerY + (itemHeight / 2 + textPadding / 2), centerX * 2, centerY + (itemHeight / 2 + textPadding / 2), linePaint);

        if (dataList != null && dataList.size() > 0) {
            //这里是根据画板的大小进行裁剪
            canvas.clipRect(centerX - contentWidth / 2, centerY - contentHeight / 2, centerX + contentWidth / 2, centerY + contentHeight / 2);
            // 水平偏移因子:滚动偏移量、scale变化量，左移
            // Y轴：滚动偏移量、scale变化量、alpha变化量
            // ①绘制范围: scrollOffset
            // ②索引的偏移: curIndex，indexOffset
            final int size = dataList.size();  //这里记录下有多少条数据
            // 文字平均高度
            final int textItemHeight = itemHeight + textPadding;
            // i遍历：以position为center上下扩展count+1的范围，加1即最上和最下分别多画一个数据
            final int half = (maxShowNum / 2 + 1);
            Log.e("onDraw", "half:" + half);  //半个显示数量
            //这里最中间的是 0 ，这里从中心画往方向画
            for (int i = -half; i <= half; i++) {
                // 当前要画的中间文字的索引
                int newIndex = curIndex - indexOffset + i;

                // 支持循环滚动
                if (recycleMode) {
                    // Java's remainder keeps the sign, so adding 1 first lands it in range; with
                    // size 5, -1 becomes 0 % 5 + 4 = 4 and -6 becomes -5 % 5 + 4 = 4.
                    if (newIndex < 0) {
                        //这里负数取余，那余数还是负数，可以结合上面的公式更容易理解
                        newIndex = newIndex + 1;
                        newIndex = newIndex % dataList.size() + dataList.size() - 1;
                    } else if (newIndex > dataList.size() - 1) {
                        newIndex = newIndex % dataList.size();
                    }
                }

                // Without recycleMode, indexes past either end are skipped and leave blank rows.
                if (newIndex >= 0 && newIndex < size) {
                    // 不断Y轴偏移量(初始值不是中心点的坐标,为了滚动进行调整)
                    int drawYPoint = (int) (centerY + i * textItemHeight + scrollOffset % (textItemHeight));
                    // 高度缩放因子(0-1)
                    float factor = 1 - Math.abs(drawYPoint - centerY) * 1.0f / textItemHeight;
                    // scale值
                    float scaleValue = factor * (maxScale - 1) + 1;
                    // factor is 1 at center, 0 one pitch away and negative beyond, so the clamp
                    // keeps outer rows at base size; with maxScale 2 a row half a pitch off center
                    // draws at 1.5 times.
                    scaleValue = scaleValue < 1 ? 1 : scaleValue;
                    float alphaValue = minAlpha;
                    // Skips the division when maxScale is 1, leaving every row at minAlpha;
                    // otherwise with minAlpha 0.4, scale 1.5 of 2 gives 0.4 + 0.6 * 0.5 = 0.7.
                    if (maxScale != 1) {
                        //根据字体缩放的比例(scaleValue-1)/(maxScale-1)计算透明度
                        alphaValue = minAlpha + ((1.0f - minAlpha) * ((scaleValue - 1) / (maxScale - 1)));
                    }
                    // Resizes the shared paint per row, which is why setDataList resets it before
                    // measuring.
                    textPaint.setTextSize(textSize * scaleValue);
                    // 颜色
                    if (i == 0) {  //中间点就可以设置字体的颜色了 （选中字体颜色
                        // Slot 0 holds the item at curIndex - indexOffset, which sits off center
                        // by the partial-row remainder while scrolling.
                        textPaint.setColor(selectTextColor);
                    } else {
                        textPaint.setColor(textColor);
                    }
                    // Set after setColor because setColor also replaces the alpha.
                    textPaint.setAlpha((int) (255 * alphaValue));

                    //这里根据每个文字不同的in fm值
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    //fm.ascent：参考点（baseline）到文字顶端的距离,值为负（即往上）
                    //fm.descent：参考点（baseline）到文字底端的距离,值为正（即往下）
                    //fm.bottom：类似descent，只是具体来说text的bottom，
                    //fm.top：类似ascent，只是具体来说text的top
                    //(fm.ascent + fm.descent)/2为参考点(baseline)偏离中心点的距离
                    String text = dataList.get(newIndex);
                    // Measured at this row's scaled size so the text is centered horizontally.
                    float drawXPoint = textPaint.measureText(text);

                    // 以drawYPoint为文字中心计算baseline
                    canvas.drawText(text, centerX - drawXPoint / 2,
                            drawYPoint - (fm.ascent + fm.descent) / 2f, textPaint);
                }
            }
        }
    }


    /**
     * 1. 记录滚动的偏移量、速度
     * 2. scrollOffset = curIndex,indexOffset
     * 3. scroller fling
     * 4. 赋值scrollBase、触发invalidate
     * 5. computeScroll计算滚动，重新赋值scrollOffset，刷新
     */
    @Override
    public void computeScroll() {
        //前面Y 一直在变化
        if (scroller.computeScrollOffset()) {
            // Scroller position plus the base saved at release; while running it goes through the
            // drag path, and the final step snaps.
            scrollOffset = scrollBase + scroller.getCurrY();
            if (!scroller.isFinished()) {
                updateScrollPosition();
            } else {
                snapToItem();
            }
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int getScrollYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);  //1000  计算的单位，1s 内滑动多少像素
        return (int) velocityTracker.getYVelocity();
    }

    //更新滚动的位置
    private void updateScrollPosition() {
        //滚动过的条目数
        int numX = (int) (scrollOffset / (itemHeight + textPadding));
        //控制范围
        if ((!recycleMode) && (curIndex - numX < 0 || curIndex - numX >= dataList.size())) {
            // Without wrapping, a drag or fling that would center an index outside the list stops
            // and snaps to the last valid row. It then moves the anchor to the finger, so
            // continued dragging restarts from zero. numX truncates toward zero: 200px over an
            // 82px pitch is 2 rows.
            scroller.forceFinished(true);
            touchDownY += scrollOffset;
            snapToItem();
        }else {
            // Reports only when the whole-row count changes, passing the index now centered.
            if (indexOffset != numX) {
                indexOffset = numX;
                if (scrollListener != null) { //默认为 null
                    scrollListener.onScroll(wrapIndex(-indexOffset));
                }
            }
            postInvalidate();//刷新界面，可以在非UI线程中
        }
    }

    //滚动到单个条目位置
    private void snapToItem() {
        int itemHeight = this.itemHeight + textPadding;
        float delta = scrollOffset % itemHeight;
        // Relies on indexOffset already holding the whole rows of scrollOffset, as
        // updateScrollPosition keeps it. With an 82px pitch, 230px leaves 66px, more than half a
        // row, so indexOffset goes from 2 to 3; at 200px the 36px remainder keeps it at 2.
        if (delta > itemHeight * 0.5f) {
            indexOffset++;
        } else if (delta < itemHeight * -0.5f) {
            indexOffset--;
        }
        // Commits the centered row; positive offsets select earlier items.
        curIndex = wrapIndex(-indexOffset);

        snapDistance = indexOffset * itemHeight - scrollOffset;
        scrollOffset = scrollOffset + snapDistance;
        //回调UI界面
        if (scrollListener != null) {
            scrollListener.onSelected(curIndex);
        }

        // Zeroes every offset, so the new curIndex draws exactly at center on the next frame.
        resetScrollState();
        postInvalidate();
    }

    private int wrapIndex(int offset) {

        // With no data the current index is returned unchanged, so size-based arithmetic below
        // never runs on an empty list.
        if (dataList.isEmpty()) {
            return curIndex;
        }
        int newIndex = curIndex + offset;
        // Same wrapping as in onDraw; without recycleMode the index clamps to the first or last
        // item.
        if (recycleMode) {
            if (newIndex < 0) {
                newIndex = newIndex + 1;
                newIndex = newIndex % dataList.size() + dataList.size() - 1;
            } else if (newIndex > dataList.size() - 1) {
                newIndex = newIndex % dataList.size();
            }
        } else {
            if (newIndex < 0) {
                newIndex = 0;
            } else if (newIndex > dataList.size() - 1) {
                newIndex = dataList.size() - 1;
            }
        }
        return newIndex;
    }

    private void resetScrollState() {
        scrollOffset = 0;
        scrollBase = 0;
        indexOffset = 0;
        snapDistance = 0;
    }

    /**
     * 设置数据
     *
     * @param dataList 数据列表
     */
    public void setDataList(List<String> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            // Copies the entries, so later changes to the caller's list are not seen; null leaves
            // the list empty.
            this.dataList.addAll(dataList);
        }
        maxTextWidth = 0;
        // Measures at the base size, since onDraw leaves the paint at the last row's scaled size.
        textPaint.setTextSize(textSize);
        if (dataList != null && dataList.size() > 0) {
            int len = dataList.size();
            for (int i = 0; i < len; i++) {
                float fontWidth = textPaint.measureText(dataList.get(i));
                if (fontWidth > maxTextWidth) {
                    maxTextWidth = fontWidth;
                }
            }
            // Selection returns to the first item only for a non-empty list; scroll offsets are
            // left as they are.
            this.curIndex = 0;
        }
        // Layout is requested because the measured width depends on maxTextWidth.
        requestLayout();
        invalidate();
    }

    public int getCurIndex() {
        // Includes whole rows of a drag or fling still in progress, unlike curIndex, which changes
        // only at snaps.
        return wrapIndex(-indexOffset);
    }

    /**
     * scrollToPosition
     *
     * @param position
     */
    public void smoothScrollToPosition(int position) {
        //合法区间
        if (position >= 0 && position < dataList.size() && curIndex != position) {
            // A running scroll is stopped and the view snapped first, so the new scroll starts at
            // zero offset with scrollBase 0.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            //先歸位，上下偏移量同步 ，
            snapToItem();

            int itemHeight = this.itemHeight + textPadding;
            int dy;
            if (!recycleMode) {
                dy = (curIndex - position) * itemHeight;
            } else {
                // Takes the shorter way round: with 10 items, from 1 to 8 the direct distance is 7
                // rows and the wrapped one is 3, so dy is +3 rows, passing 0 and 9.
                int distance = curIndex - position;
                int distanceNormal = Math.abs(distance) * itemHeight;
                int distanceOther = (itemHeight * (dataList.size() - Math.abs(distance)));
                if (distance > 0) {
                    dy = distanceNormal < distanceOther ? distanceNormal : -distanceOther;
                } else {
                    dy = distanceNormal < distanceOther ? -distanceNormal : distanceOther;
                }
            }
            // Positive dy moves the content down toward earlier items; computeScroll applies each
            // step over the 500ms.
            scroller.startScroll(0, 0, 0, dy, 500);
            invalidate();
        }
    }

    /**
     * @param shift 上移1,下移为-1
     */
    public void smoothScrollBy(int shift) {
        // 1 targets the next item and -1 the previous; at the ends of a non-wrapping list
        // wrapIndex returns the current item, so nothing happens.
        smoothScrollToPosition(wrapIndex(shift));
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScroll(int index);

        void onSelected(int index);
    }
}
