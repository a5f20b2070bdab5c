/*
 * Binds four tasks parsed from JSON into TaskAdapter rows, one at a time. For each row it compares
 * a string built from the action button's text and enabled state, followed by every bonus amount
 * text in order.
 */
package com.alvaza.wallet.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.TaskModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The task rows: the button by status and type, and each bonus times the rounds not yet received. */
@RunWith(RobolectricTestRunner.class)
public class TaskAdapterTest {

    @Test
    public void buttonsFollowTheStatusAndBonusesTheUnreceivedRounds() {
        // The first task has 3 completions and 1 receipt, and its amounts 5 and 2 show doubled as
        // + 10 and + 4; tasks with nothing completed, or all received, show the plain amount.
        List<TaskModel> tasks = new Gson().fromJson("["
                + "{status:'2',type:'2',completes:3,receives:1,bonus:[{type:1,amount:5},{type:7,amount:2}],conditions:[{schedule:3,target:1}]},"
                + "{status:'1',type:'1',completes:0,receives:0,bonus:[{type:0,amount:5}],conditions:[{schedule:0,target:1}]},"
                + "{status:'1',type:'2',completes:0,receives:0,bonus:[{type:1,amount:2}],conditions:[{schedule:0,target:3}]},"
                + "{status:'3',type:'2',completes:1,receives:1,bonus:[{type:1,amount:4}],conditions:[{schedule:1,target:1}]}]",
                new TypeToken<List<TaskModel>>() { }.getType());
        TaskAdapter adapter = new TaskAdapter(tasks, RuntimeEnvironment.getApplication());
        // With status "1", type "1" gives a disabled "前往" (go) button while type "2" gives an
        // enabled one; status "2" claims ("领取") and status "3" shows a disabled "已完成" (done).
        String[] expected = {"领取 true + 10 + 4", "前往 false + 5", "前往 true + 2", "已完成 false + 4"};
        for (int i = 0; i < tasks.size(); i++) {
            // A fresh holder is created for each row over a bare FrameLayout parent, so no state
            // carries over between rows.
            TaskAdapter.TaskViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(row, i);
            StringBuilder shown = new StringBuilder(row.operateView.getText() + " " + row.operateView.isEnabled());
            for (int b = 0; b < row.bonusLayout.getChildCount(); b++) {
                // Each child of the bonus layout stands for one bonus entry and holds its own
                // count text.
                shown.append(((TextView) row.bonusLayout.getChildAt(b).findViewById(R.id.layout_bonus_tv_reward_count)).getText());
            }
            assertEquals(expected[i], shown.toString());
        }
    }
}
