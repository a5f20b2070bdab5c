/*
 * Draws a task's progress as a bar whose width is its share of a fixed maximum, with a
 * schedule/target label. The constructor inflates the layout, looks up the three views and works
 * out the maximum width once. setCondition then resizes the bar and sets the text.
 */
package com.alvaza.wallet.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.util.ScreenUtils;

/**
 * Description: 任务进度条
 */

public class TaskProgressView extends RelativeLayout {

    private final TextView tvProcess;
    private final View viewProcess;
    private final RelativeLayout layoutProcess;
    /**
     * The usable bar width in pixels: the display width less 84 dp.
     */
    private int barMaxWidth;

    public TaskProgressView(Context context) {
        this(context, null);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_task_progress, this);

        tvProcess = (TextView) findViewById(R.id.view_task_progress_tv_process);
        viewProcess = findViewById(R.id.view_task_progress_view_process);
        layoutProcess = (RelativeLayout) findViewById(R.id.view_task_progress_layout_process);

        updateBarWidth();
    }

    /**
     * Computed once at construction; later changes to AppUtils.displayWidth do not reach this view.
     */
    private void updateBarWidth() {
        barMaxWidth = AppUtils.displayWidth - ScreenUtils.dp2px(84);
    }

    public void setCondition(TaskModel.Condition condition) {
        ViewGroup.LayoutParams layoutParams = viewProcess.getLayoutParams();
        // Multiplying before dividing keeps precision in integer math. With an 828 px maximum,
        // schedule 3 and target 5 give 2484 / 5 = 496 px. A schedule above the target makes the
        // bar wider than the maximum, and a target of 0 throws ArithmeticException.
        layoutParams.width = barMaxWidth * condition.getSchedule() / condition.getTarget();
        // Changing the params object in place does not trigger a layout by itself; requestLayout
        // applies the new width.
        viewProcess.requestLayout();
        // The label reads in the form 3/5.
        tvProcess.setText(condition.getSchedule() + "/" + condition.getTarget());
    }
}
