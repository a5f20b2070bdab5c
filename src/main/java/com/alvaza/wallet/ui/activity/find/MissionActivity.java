/*
 * Shows a list of tasks on a single-page ViewPager and lets the user either claim a task's bonus
 * or act on the event of its first condition. onInitData builds the page and the award popup, then
 * asks TaskPresenter for tasks. showTask installs a TaskAdapter whose clicks either call bonusTask
 * or route the event through handleTaskEvent. selectedTask carries the clicked task from the click
 * to bonusResult, which reloads the list and shows the award popup. handleTaskEvent can close this
 * screen after writing the static resultCode.
 */
package com.alvaza.wallet.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.TaskAdapter;
import com.alvaza.wallet.adapter.base.ViewPagerAdapter;
import com.alvaza.wallet.contract.task.TaskContract;
import com.alvaza.wallet.contract.task.TaskPresenter;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.ui.activity.InviteActivity;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.popup.ReceiveAwardPopup;

import java.util.ArrayList;
import java.util.List;

public class MissionActivity extends BaseMvpActivity implements TaskContract.View {
    /**
     * Static, so it outlives this activity. handleTaskEvent sets it to "0" or "2" just before finish(), and
     * nothing here resets it.
     */
    public static String resultCode = "";
    /**
     * Recreated on every non-null showTask call, so it only ever holds the latest list.
     */
    private TaskAdapter taskAdapter;
    @BindView(R.id.mission_viewpager)
    ViewPager missionVp;
    private ArrayList<RecyclerView> pages;
    /**
     * Task whose bonus request is in flight: set in the click handler just before bonusTask and
     * cleared by bonusResult, which shows the popup only while it is non-null.
     */
    private TaskModel selectedTask;
    @Override
    public Destroyable createPresenter() {
        return createTaskPresenter();
    }
    private ReceiveAwardPopup awardPopup;
    public static void start(Context context){
        Intent intent = new Intent(context, MissionActivity.class);
        context.startActivity(intent);
    }
    int limit = 10;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // Must run before loadTask below, because showTask sets its adapter on pages.get(0), which
        // exists only after this call.
        initViewPager();
        initEvents();
        ((TaskPresenter)getPresenter()).loadTask();

        awardPopup = new ReceiveAwardPopup(this);
        // The popup's go button only dismisses it, without animation.
        awardPopup.setGoListener(()->{
            awardPopup.dismissWithOutAnima();
        });
    }

    public TaskPresenter createTaskPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission;
    }

    @Override
    protected String getTopBarTitle() {
        return "更多奖励";
    }
    /**
     * One RecyclerView filling the pager is the only page; it stays empty until showTask sets its
     * adapter.
     */
    private void initViewPager(){
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(MissionActivity.this));
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        pages = new ArrayList<>();
        pages.add(rv);
        ViewPagerAdapter adapter = new ViewPagerAdapter<>(pages);
        missionVp.setAdapter(adapter);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds missionVp through MissionActivity_ViewBinding once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void showTask(List<TaskModel> tasks) {
        // A null list leaves the current adapter and page untouched.
        if (tasks!=null){
            taskAdapter = new TaskAdapter(tasks,this);
            taskAdapter.setListener(new TaskAdapter.OnTaskClickListener() {
                @Override
                public void onTaskClick(TaskModel taskBean) {
                    // Status "2" shows loading, remembers the task for bonusResult and requests
                    // its bonus. Status "1" acts on the event of the first condition, so
                    // getConditions() must not be empty. Any other status does nothing.
                    switch (taskBean.getStatus()) {
                        case "2":
                            showLoading();
                            selectedTask = taskBean;
                            ((TaskPresenter)getPresenter()).bonusTask(taskBean.getId());
                            break;
                        case "1":
                            handleTaskEvent(taskBean.getConditions().get(0).getEvent());
                            break;
                    }
                }
            });
            pages.get(0).setAdapter(taskAdapter);
        }

    }
    /**
     * A null or empty event is ignored. "0" and "2" store the event in resultCode and close this
     * screen. "3" opens InviteActivity and keeps this screen open. "1" and anything else do
     * nothing.
     */
    private void handleTaskEvent(String event) {
        if (TextUtils.isEmpty(event))
            return;
        switch (event) {
            case "0":
            case "2":
                resultCode = event;
                finish();
                break;
            case "3":
                InviteActivity.start(this);
                break;
            case "1":
            default:
                break;
        }
    }
    private void initEvents() {
    }
    @Override
    public void bonusResult(String data) {
        // The list is reloaded after every bonus reply, including the early return below, so task
        // statuses refresh either way.
        hideLoading();
        ((TaskPresenter)getPresenter()).loadTask();
        // A reply equal to this fixed string drops the selected task without showing the popup.
        if ("呵呵呵呵呵呵呵".equals(data)){
            selectedTask = null;
            return;
        }
        if (selectedTask != null) {
            // Refreshes user data from the server with no callback, then fills the popup with the
            // selected task's bonuses under a "确 认" (confirm) button.
            UserDataSource.getInstance().getDataFromRemote(null);
            awardPopup.setGoText("确 认")
                    .showBonuses(selectedTask);
            awardPopup.showPopupWindow();
            selectedTask = null;
        }
    }


}
