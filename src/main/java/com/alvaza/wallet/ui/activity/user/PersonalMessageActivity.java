/*
 * Lists the user's messages in a paged pull-to-refresh view and hands loading, clearing and award
 * claims to a MessagePresenter. Pages are requested through loadPage, and the presenter's results
 * come back through showMessage, refreshMessageList and loadError. Claiming an award stores the
 * tapped message in pendingMessage before the request. When the result arrives, a bonus popup
 * opens, and closing it marks that message as awarded. Clearing goes through a confirmation popup
 * in the top bar.
 */
package com.alvaza.wallet.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.PersonalMessageAdapter;
import com.alvaza.wallet.contract.message.MessageContract;
import com.alvaza.wallet.contract.message.MessageModel;
import com.alvaza.wallet.contract.message.MessagePresenter;
import com.alvaza.wallet.model.MessageBean;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.ui.popup.ReceiveAwardPopup;
import com.alvaza.wallet.view.PullToRefreshView;

import razerdp.basepopup.BasePopupWindow;

public class PersonalMessageActivity extends BaseMvpActivity implements MessageContract.View,
        PullToRefreshView.OnPageLoadListener {
    private PersonalMessageAdapter adapter;
    @BindView(R.id.personal_msg_layout_container)
    FrameLayout layoutContainer;

    /**
     * Holds the message whose award is being claimed, from the tap until the result popup is
     * dismissed; null means no claim is in progress.
     */
    private MessageModel pendingMessage;
    /**
     * Created in onInitData, so any view callback before that would find it null.
     */
    private PullToRefreshView<MessageModel> refreshView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTopBarTitle() {
        return "消息中心";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_message;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // The confirmation popup's cancel button is relabelled as the confirm action, and that
        // button is the one that calls clearMessage.
        topBar.setRightTvClickListener(() -> {
            QuitAnswerPopup popup = new QuitAnswerPopup(PersonalMessageActivity.this);
            popup.hideCountDown();
            popup.setHint("确认清理消息?");
            popup.setTitle("提示");
            popup.setCancelText("确认");
            popup.setCancelListener(() -> {
                ((MessagePresenter) getPresenter()).clearMessage();
                popup.dismissWithOutAnima();
            });
            popup.showPopupWindow();
        });
        topBar.setRightText("清理");
        //用刷新控件来实现消息控件
        refreshView = new PullToRefreshView<>(this);
        addRefreshView(layoutContainer, refreshView);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PersonalMessageAdapter(this);
        adapter.setListener(new PersonalMessageAdapter.MessageActionListener() {
            @Override
            public void onDetailClick(MessageModel messageModel) {
                //跳转详情
                int type = messageModel.getDetailsType().equals("1") ? 5 : 4;
                ExplainActivity.startWithModelId(PersonalMessageActivity.this, type,
                        messageModel.getModelId());
            }

            @Override
            public void onReceiptClick(MessageModel messageModel) {
                showLoading();
                // Stored before the request so that showReceiveMessageAwardResult knows which
                // message's bonus to show and which row to mark.
                pendingMessage = messageModel;
                ((MessagePresenter) getPresenter()).receiveMessageAward(messageModel.getModelId());
            }
        });
        // The adapter and the page listener are both set before refresh() so the first load has
        // somewhere to deliver its data.
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(this);
        refreshView.refresh();
    }

    @Override
    public Destroyable createPresenter() {
        return newPresenter();
    }

    public MessagePresenter newPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    public void showMessage(MessageBean bean) {
        refreshView.finishRefreshing();
        // A null bean, a null item list and an empty list are all shown as the empty state.
        if (bean == null || bean.getItems() == null || bean.getItems().size() == 0) {
            refreshView.showEmpty();
        } else {
            // The response time is passed to the adapter before the rows are handed over, so each
            // row can be shown relative to the server's time.
            adapter.setBaseTime(bean.getResponseTime());
            refreshView.onDataLoaded(bean.getItems(), bean.getPage(), bean.getPageCount());
        }
    }

    @Override
    public void showReceiveMessageAwardResult(String result) {
        // The result string is not inspected; any result with a pending message shows the bonus
        // popup.
        if (pendingMessage != null) {
            ReceiveAwardPopup popup = new ReceiveAwardPopup(this);
            TaskModel taskModel = new TaskModel();
            // Only the bonus is copied onto a fresh TaskModel, since that is the one field the
            // popup needs here.
            taskModel.setBonus(pendingMessage.getBonus());
            popup.showBonuses(taskModel);
            popup.showPopupWindow();
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The row is marked awarded ("1") only when the popup closes, and
                    // pendingMessage is cleared afterwards so a later claim starts clean.
                    pendingMessage.setHaveAwarded("1");
                    adapter.notifyDataSetChanged();
                    pendingMessage = null;
                }
            });
            popup.setGoListener(popup::dismissWithOutAnima);
        }
    }

    @Override
    public void refreshMessageList() {
        // Called by the presenter, for example after a clear, to load the list again from the
        // start.
        refreshView.reload();
    }

    @Override
    public void loadError() {
        // A load failure shows the same empty state as a response with no items.
        refreshView.showEmpty();
    }

    @Override
    public void loadPage(int page) {
        ((MessagePresenter) getPresenter()).loadMessage(page, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
