/*
 * Shows tasks in a RecyclerView, each row with a title, progress against a target, a strip of
 * bonus icons and one action button. onBindViewHolder reads the task's first condition for the
 * progress numbers, rebuilds the bonus strip through the holder's createBonusView, and styles the
 * button from the task's status string. A click on an enabled button reports the task to the
 * OnTaskClickListener given to setListener, which can be set or replaced after binding because it
 * is read at click time.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.TaskModel;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    private List<TaskModel> tasks;
    private Context context;
    private OnTaskClickListener listener;

    public TaskAdapter(List<TaskModel> tasks, Context context) {
        this.tasks = tasks;
        this.context = context;
    }

    public interface OnTaskClickListener {

        void onTaskClick(TaskModel model);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mission, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        TaskModel task = tasks.get(position);
        // Only the first condition is displayed, so every task needs at least one; an empty
        // condition list throws here.
        TaskModel.Condition taskCondition = (TaskModel.Condition) task.getConditions().get(0);
        holder.titleView.setText(task.getName());
        holder.doneView.setText(String.valueOf(taskCondition.getSchedule()));
        holder.totalView.setText(String.valueOf(taskCondition.getTarget()));
        // A recycled holder still holds the previous task's bonus views, so the strip is cleared
        // before the new ones are added.
        holder.bonusLayout.removeAllViews();
        for (TaskModel.Bonus bonus : task.getBonus()) {
            holder.bonusLayout.addView(holder.createBonusView(task, bonus));
        }

        // Status "2" gets an enabled pink button; status "1" gets a disabled grey button for type
        // "1" tasks and an enabled pink-text one otherwise; any other status ends in a disabled
        // grey button.
        if (task.getStatus().equals("2")) {
            holder.operateView.setText("领取");
            holder.operateView.setBackgroundResource(R.drawable.selected_common_button_bg_pink);
            holder.operateView.setTextColor(Color.WHITE);
            holder.operateView.setEnabled(true);
        } else if (task.getStatus().equals("1")) {
            holder.operateView.setText("前往");
            if (task.getType().equals("1")) {
                holder.operateView.setBackgroundResource(R.drawable.bg_half_round_gray_btn);
                holder.operateView.setTextColor(Color.parseColor("#818184"));
                holder.operateView.setEnabled(false);
            } else {
                holder.operateView.setBackgroundResource(R.drawable.selec_pink_btn_shape);
                holder.operateView.setTextColor(Color.parseColor("#F9627D"));
                holder.operateView.setEnabled(true);
            }
        } else {
            holder.operateView.setText("已完成");
            holder.operateView.setTextColor(Color.parseColor("#C8C8C9"));
            holder.operateView.setBackgroundResource(R.drawable.bg_half_round_gray_btn);
            holder.operateView.setEnabled(false);
        }
        // The listener is attached on every bind, but a disabled button delivers no clicks, so
        // only rows left enabled above reach onTaskClick.
        holder.operateView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(task);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView doneView;
        TextView totalView;
        LinearLayout bonusLayout;
        TextView operateView;

        TaskViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_mission_tv_title);
            doneView = (TextView) itemView.findViewById(R.id.item_mission_tv_done);
            totalView = (TextView) itemView.findViewById(R.id.item_mission_tv_total);
            bonusLayout = (LinearLayout) itemView.findViewById(R.id.item_mission_layout_bonus);
            operateView = (TextView) itemView.findViewById(R.id.item_mission_tv_operate);
        }

        /**
         * Builds one bonus chip: type 0, type 1 and any other type each get their own icon.
         */
        View createBonusView(TaskModel task, TaskModel.Bonus bonus) {
            View view = View.inflate(context, R.layout.layout_task_bonus, null);
            ImageView icon = (ImageView) view.findViewById(R.id.layout_bonus_iv_reward);
            TextView rewardCount = (TextView) view.findViewById(R.id.layout_bonus_tv_reward_count);
            if (bonus.getType() == 0) {
                icon.setImageResource(R.drawable.ic_rule_digger);
            } else if (bonus.getType() == 1) {
                icon.setImageResource(R.drawable.answer_sheet);
            } else {
                icon.setImageResource(R.drawable.icon_pdc2);
            }
            // The amount is multiplied by completions not yet received, unless that gap is zero,
            // where the plain amount shows: amount 5 with 3 completes and 1 receive shows " + 10",
            // with none pending " + 5".
            if (task.getCompletes() - task.getReceives() == 0) {
                rewardCount.setText(" + " + bonus.getAmount());
            } else {
                rewardCount.setText(" + " + bonus.getAmount() * (task.getCompletes() - task.getReceives()));
            }
            return view;
        }
    }
}
