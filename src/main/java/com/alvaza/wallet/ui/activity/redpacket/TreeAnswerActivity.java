/*
 * Runs a chain of server-chosen questions in a pager. One card is built per question from the
 * first topic's question count, and the first topic is shown after 300 ms. Each answer goes to the
 * server, and the reply is the next topic. nextTopicTask runs 800 ms after that reply, pages to
 * the next topic and updates the counter and the submit button. Before the last question a tap
 * submits at once; on the last one the tap is only recorded, and the submit button sends it.
 * Result codes end the run on the ending page or in the answer popup, or allow a retry with a
 * toast.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.CountDownView;
import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.FragmentAdapter;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.model.bean.TreeTopicBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.RedPacketService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.redpacket.TreeTopicCardFragment;
import com.alvaza.wallet.ui.popup.AnswerPopup;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.util.SoundPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问题树页面
 */
public class TreeAnswerActivity extends BaseTopBarActivity {

    /**
     * Hidden in onInitData; nothing else in this class uses it.
     */
    @BindView(R.id.CountDownView)
    CountDownView CountDownView;
    @BindView(R.id.tv_how_many_topic)
    TextView mTvHowManyTopic;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.View_status_bar_bg)
    View mViewStatusBarBg;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Defaults to -1 when the intent has no "answerId" extra. It is sent with every treeAnswer
     * call.
     */
    private int answerId;
    /**
     * The 1-based number of the topic on screen. setupViewPager starts it at 1, each loaded topic adds
     * one, and showQuitDialog uses it to count the topics left.
     */
    private int currentIndex;
    /**
     * One card per question, created once in setupViewPager, so its size equals
     * topicData.getQuestionNum().
     */
    private List<Fragment> fragments;
    /**
     * Shares the fragments list. nextTopicTask and setupViewPager look cards up in it by page
     * index.
     */
    private FragmentAdapter pagerAdapter;
    /**
     * 退出弹窗
     */
    private QuitAnswerPopup quitPopup;
    /**
     * 回答结果弹窗
     */
    private AnswerPopup answerPopup;
    /**
     * 题目数据
     */
    private TreeTopicBean topicData;
    /**
     * 下一题数据
     */
    private TreeTopicBean nextTopic;
    /**
     * 延迟跳往下一题的消息
     */
    private Runnable nextTopicTask;
    /**
     * 延迟展示答题活动结束弹窗的消息
     */
    private Runnable showAnswerPopupTask;
    /**
     * 层级id
     */
    private int layerId;
    /**
     * 题目编号
     */
    private String topicKey;
    /**
     * 选项id
     */
    private int optionId;


    /**
     * treeTopicData must be the first topic and must not be null, because setupViewPager reads its
     * question count to build the cards.
     */
    public static void start(Context context, int answerId, TreeTopicBean treeTopicData) {
        // The topic is read back with getSerializableExtra in onHandleIntent, so it travels as a
        // serialized copy.
        Intent i = new Intent(context, TreeAnswerActivity.class);
        i.putExtra("answerId", answerId);
        i.putExtra("treeTopicData", treeTopicData);
        context.startActivity(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        answerId = intent.getIntExtra("answerId", -1);
        topicData = (TreeTopicBean) intent.getSerializableExtra("treeTopicData");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Posted when the page opens, so red-packet subscribers refresh before any answer is sent.
        EventBus.getDefault().post(new RefreshRedPacket());

        CountDownView.setVisibility(View.GONE);
        // Reads nextTopic, which submitAnswer sets just before posting this task. Topic ids are
        // 1-based, so id 3 selects page 2 and card 2.
        nextTopicTask = new Runnable() {
            @Override
            public void run() {
                currentIndex++;

                mViewPager.setCurrentItem(nextTopic.getId() - 1, true);
                TreeTopicCardFragment fragment = (TreeTopicCardFragment) pagerAdapter.getItem(nextTopic.getId() - 1);
                fragment.setTopic(nextTopic);
                mTvTopic.setText(nextTopic.getChildItem().getName());
                // For example, id 3 of 5 questions gives "3/5".
                final String text = nextTopic.getId() + "/" + nextTopic.getQuestionNum();

                // On the last card, for example id 5 of 5, the submit button appears. This
                // switches the option listener into record-only mode.
                if (nextTopic.getId() == nextTopic.getQuestionNum()) {
                    mTvSubmit.setVisibility(View.VISIBLE);
                    fragment.applyScrollMargin();
                } else {
                    mTvSubmit.setVisibility(View.GONE);
                }


                mTvHowManyTopic.setText(text);
            }
        };
        showAnswerPopupTask = new Runnable() {
            @Override
            public void run() {
                answerPopup.showPopup();
            }
        };
        // Runs before the popups and cards are created. It only depends on the bound status-bar
        // view.
        setupStatusBarBg();
        //初始化viewPager
        fragments = new ArrayList<>();
        // The adapter gets the list while it is still empty. setupViewPager fills that same list
        // before the adapter is set on the pager.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // Must run before any answer is submitted, because onComplete calls answerPopup.
        initPopups();
        //创建题目卡片
        setupViewPager();
    }

    /**
     * The height change is posted so that it is applied after the view is attached. The cast
     * requires the view's parent to be a RelativeLayout.
     */
    private void setupStatusBarBg() {
        //状态栏背景的高度使用状态栏的高度
        mViewStatusBarBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) mViewStatusBarBg.getLayoutParams();
                linearParams.height = AppUtils.getStatusBarHeight();
                mViewStatusBarBg.setLayoutParams(linearParams);
            }
        });
        // The status-bar background is shown only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            mViewStatusBarBg.setVisibility(View.VISIBLE);
        } else {
            mViewStatusBarBg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds questionNum cards. Each listener captures its own card, so the highlight and the
     * re-enable go to the card that was tapped.
     */
    private void setupViewPager() {
        currentIndex = 1;
        for (int i = 0; i < topicData.getQuestionNum(); i++) {
            final TreeTopicCardFragment fragment = TreeTopicCardFragment.newInstance();
            fragment.setOptionListener(new TreeTopicCardFragment.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, int layerId, String topicKey, int optionId) {
                    LogUtils.error("答案档期answerId:" + answerId + "，层级id：" + layerId + "，题目号topicKey：" + topicKey + "，选项Id：" + optionId);
                    //提交按钮不可见时直接提交；可见时只记录选择，等点击提交按钮再提交
                    if (mTvSubmit.getVisibility() == View.GONE) {
                        // The card is passed along so that a successful reply highlights the
                        // tapped option and an unhandled error code re-enables its options.
                        submitAnswer(position, layerId, topicKey, optionId, fragment);
                    } else {
                        //记录参数，后面有用
                        TreeAnswerActivity.this.layerId = layerId;
                        TreeAnswerActivity.this.topicKey = topicKey;
                        TreeAnswerActivity.this.optionId = optionId;
                        //选中效果
                        fragment.highlightOption(position);
                        // Options stay enabled, so a later tap overwrites layerId, topicKey and
                        // optionId before submit is pressed.
                        fragment.setOptionsEnabled(true);
                    }
                }
            });
            fragments.add(fragment);
        }
        // The adapter is attached only after the loop, so the pager sees all questionNum cards at
        // once.
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mTvTopic.setText(topicData.getChildItem().getName());
        mTvHowManyTopic.setText("1" + "/" + topicData.getQuestionNum());
        //延迟300ms展示第一题
        final TreeTopicCardFragment fragment = (TreeTopicCardFragment) pagerAdapter.getItem(0);
        // The first topic is bound to card 0 after 300 ms, not right away.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.setTopic(topicData);
            }
        }, 300);

    }

    /**
     * Shows loading, then calls treeAnswer with the given ids. bindToLifecycle ties the request to
     * this activity's lifecycle. Replies arrive in onSuccess or onComplete.
     */
    private void submitAnswer(final int position, int layerId, String topicKey, int optionId, final TreeTopicCardFragment fragment) {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(RedPacketService.class)
                .treeAnswer(answerId, layerId, topicKey, optionId)
                .compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<TreeTopicBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TreeTopicBean> response) {
                        // The fragment is null when the call comes from the submit button, so no
                        // option is highlighted there.
                        if (fragment != null) {
                            //选中效果
                            fragment.highlightOption(position);
                        }
                        hideLoading();
                        // With no data, loading is hidden but nextTopicTask is not posted, so the
                        // pager stays on the current card.
                        if (response == null || response.getData() == null) return;
                        //提交成功
                        nextTopic = response.getData();
                        //延迟800ms后切换到下一题
                        getHandler().postDelayed(nextTopicTask, 800);
                    }

                    @Override
                    public void onComplete(int errorCode, final String message) {
                        hideLoading();
                        // This branch plays the victory sound, logs answer_succeed, refreshes red
                        // packets, then closes this page and opens the ending page with the server
                        // message.
                        if (errorCode == 1026) {
                            //答案档期全部答对了，恭喜！
                            SoundPlayer.getInstance().load(TreeAnswerActivity.this, R.raw.music_victory);

                            MobclickAgent.onEvent(TreeAnswerActivity.this, "answer_succeed");
                            //刷新红包页面
                            EventBus.getDefault().post(new RefreshRedPacket());
                            // finish() does not destroy the activity at once, so it can still be
                            // used to start the ending page right after.
                            TreeAnswerActivity.this.finish();
                            TreeAnswerEndingActivity.start(TreeAnswerActivity.this, message);
                        } else if (errorCode == 1021
                                || errorCode == 1022
                                || errorCode == 1023) {
                            //这几种错误代码都属于答题失败，开答题结束弹窗
                            //刷新红包页面
                            EventBus.getDefault().post(new RefreshRedPacket());
                            SoundPlayer.getInstance().load(TreeAnswerActivity.this, R.raw.music_failed);

                            // The answer popup gets its share group and the server message before
                            // it is shown.
                            answerPopup.showShareGroup();
                            answerPopup.setHint(message);
                            answerPopup.showPopup();
                        } else {
                            // For any other code the tapped card becomes selectable again for a
                            // retry. From the submit button no card is passed, so only the toast
                            // appears.
                            if (fragment != null) {
                                fragment.setOptionsEnabled(true);
                            }
                            showToast(message);
                        }
                    }
                });
    }


    @OnClick({R.id.tv_submit, R.id.tv_back})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                LogUtils.error("tv_submittv_submit答案档期answerId:" + answerId + "，层级id：" + layerId + "，题目号topicKey：" + topicKey + "，选项Id：" + optionId);

                // A null topicKey means no option was tapped on the last card yet, so the click
                // does nothing.
                if (topicKey == null) {
                    break;
                }
                // Position 0 and a null card are passed, because the choice was already
                // highlighted when it was tapped.
                submitAnswer(0, layerId, topicKey, optionId, null);
                break;
            case R.id.tv_back:
                showQuitDialog();
                break;
            default:
                break;
        }
    }

    private void showQuitDialog() {
        MobclickAgent.onEvent(this, "abandon_answer");
        // The count includes the current question. With 5 cards and currentIndex 2, it gives 5 + 1
        // - 2 = 4.
        int i = fragments.size() + 1 - currentIndex;

        //设置弹窗提示
        quitPopup.setHint("还有" + i + "道题就能拿到奖金了")
                .setAffirmText("退出")
                .setCancelText("继续")
                .setAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        // Red packets are refreshed before the page closes, as in the other exit
                        // paths.
                        EventBus.getDefault().post(new RefreshRedPacket());
                        quitPopup.dismissImmediately();
                        finish();
                    }
                })
                .setCancelListener(new QuitAnswerPopup.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        quitPopup.dismissPopup();
                    }
                });
        quitPopup.showPopup();
    }


    private void initPopups() {
        quitPopup = new QuitAnswerPopup(this);
        // The quit popup is used without its countdown.
        quitPopup.hideCountDown();
        //展示抽题结果的弹窗
        answerPopup = new AnswerPopup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popups are dismissed before the window goes away. Queued tasks are removed so
        // nextTopicTask cannot run against a destroyed page.
        quitPopup.dismissImmediately();
        answerPopup.dismissImmediately();
        getHandler().removeCallbacks(nextTopicTask);
        getHandler().removeCallbacks(showAnswerPopupTask);
    }


    @Override
    protected String getTopBarTitle() {
        // An empty string leaves the top bar without a title.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void onBackPressed() {
        // The quit dialog replaces the default back behaviour; the page closes only through its
        // affirm button. showQuitDialog logs abandon_answer.
        showQuitDialog();
    }

}
