/*
 * Runs a timed quiz round in which every question arrives with the launch intent. Each topic gets
 * one TopicCardFragment page, and a per-question countdown is mirrored in the quit popup. Each
 * picked answer is sent to the server. Picking stops both countdowns and sets answerSubmitting, so
 * a countdown that runs out during the request does not show the overtime popup. The reply then
 * moves to the next page after 800 ms, shows the all-correct or wrong-answer popup, or shows a
 * toast. currentTopicIndex is 1-based and drives the page index, the "n/N" counter and the quit
 * popup's remaining count.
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
import com.alvaza.common.view.widget.CountDownView;
import com.alvaza.common.view.widget.NoScrollViewPager;
import com.alvaza.wallet.R;
import com.alvaza.wallet.adapter.base.FragmentAdapter;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.model.bean.TopicBean;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.RedPacketService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.fragment.redpacket.TopicCardFragment;
import com.alvaza.wallet.ui.popup.AnswerPopup;
import com.alvaza.wallet.ui.popup.QuitAnswerPopup;
import com.alvaza.wallet.util.SoundPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题界面
 */

public class AnswerActivity extends BaseTopBarActivity {

    /**
     * Per-question countdown in seconds; when it runs out with no submission pending, the overtime
     * popup appears.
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
    /**
     * 1-based number of the topic on screen; the pager page is currentTopicIndex - 1.
     */
    private int currentTopicIndex;
    /**
     * Filled in setupViewPager with one card per topic; its size is the question count that
     * showQuitDialog uses.
     */
    private List<Fragment> fragments;
    private QuitAnswerPopup quitPopup;
    private AnswerPopup answerPopup;
    private FragmentAdapter pagerAdapter;
    /**
     * Round id sent with every answer; -1 when the extra is missing.
     */
    private int answerId;
    private List<TopicBean> topics;
    /**
     * Milliseconds; both countdowns take seconds, so 10 * 1000 becomes 10.
     */
    private long perSeconds = 10 * 1000; //每题倒计时毫秒数
    private Runnable nextTopicRunnable; //下一道题目。
    private Runnable allRightRunnable; //全部正确的弹窗
    private Runnable overtimeRunnable; //回答错误的弹窗！！！

    /**
     * 启动答题页面
     *
     * @param perSeconds 每一题的倒计时毫秒数
     * @param topics     题目集合
     * @param answerId   分配的答案id，用于提交答案的id
     */
    public static void start(Context context, int answerId, long perSeconds, List<TopicBean> topics) {
        // topics is cast to Serializable for the extra, so its runtime class must implement
        // Serializable or the cast throws ClassCastException.
        Intent starter = new Intent(context, AnswerActivity.class);
        starter.putExtra("answerId", answerId);
        starter.putExtra("perSeconds", perSeconds);
        starter.putExtra("topicData", (Serializable) topics);
        context.startActivity(starter);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        answerId = intent.getIntExtra("answerId", -1);
        perSeconds = intent.getLongExtra("perSeconds", 10 * 1000);
        // A zero duration would give a zero-second countdown (0 / 1000 = 0), so it falls back to
        // the same 10 s default used when the extra is absent.
        if (perSeconds == 0) {
            perSeconds = 10 * 1000;
        }
        // setupViewPager reads topics.size() and topics.get(0), so this extra must hold at least one
        // topic.
        topics = (List<TopicBean>) intent.getSerializableExtra("topicData");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Posted 800 ms after an accepted answer. With 5 topics after the first is answered,
        // currentTopicIndex goes 1 → 2, the pager shows page 1, the counter reads 2/5 and both
        // countdowns restart.
        nextTopicRunnable = new Runnable() {
            @Override
            public void run() {
                currentTopicIndex++;
                mViewPager.setCurrentItem(currentTopicIndex - 1, true);
                mTvTopic.setText(topics.get(currentTopicIndex - 1).getName());
                mTvHowManyTopic.setText(currentTopicIndex + "/" + topics.size());
                // The cast applies before the division, so the millisecond value is narrowed to
                // int and then divided; 10000 gives 10.
                CountDownView.startCountdown((int) perSeconds / 1000);
                quitPopup.startCountDownFrom((int) perSeconds / 1000);
            }
        };
        // Shows answerPopup, which the 1026 branch of submitAnswer has already set to the success
        // style.
        allRightRunnable = new Runnable() {
            @Override
            public void run() {
                answerPopup.showPopup();
            }
        };
        // Shows answerPopup, which the 1021–1023 branch has already set to the failed style and
        // the server message.
        overtimeRunnable = new Runnable() {
            @Override
            public void run() {
                answerPopup.showPopup();
            }
        };
        //进入红包页面，刷新红包数据！！！
        EventBus.getDefault().post(new RefreshRedPacket());
        setupStatusBarBg();
        CountDownView.setOnCountDownFinishedListener(new CountDownView.OnCountDownFinishedListener() {
            @Override
            public void onCountDownFinished() {
                // Skips the overtime popup while an answer is in flight (the server reply decides
                // the outcome), while the activity is finishing, or while
                // UserInfoManager.isShowRedPacketGuidance() is true.
                if (answerSubmitting == true || isFinishing() || UserInfoManager.isShowRedPacketGuidance()) {
                    return;
                }
                // The quit popup is dismissed first so only the result popup remains on screen.
                quitPopup.dismissPopup();
                answerPopup.setContent(AppUtils.getString(R.string.answer_overtime));
                answerPopup.showFailedStyle();
                answerPopup.showPopup();
            }
        });
        // The list and adapter must exist before setupViewPager adds the cards and sets the
        // adapter.
        fragments = new ArrayList<>();
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // The popups must exist before setupViewPager. Its delayed start and the answer listeners call
        // quitPopup.
        initPopups();
        setupViewPager();
    }

    /**
     * 设置状态栏背景的高度
     */
    private void setupStatusBarBg() {
        mViewStatusBarBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewStatusBarBg.getLayoutParams();
                params.height = AppUtils.getStatusBarHeight();
                mViewStatusBarBg.setLayoutParams(params);
            }
        });
        if (Build.VERSION.SDK_INT >= 19) {
            mViewStatusBarBg.setVisibility(View.VISIBLE);
        } else {
            mViewStatusBarBg.setVisibility(View.GONE);
        }
    }

    /**
     * 创建题目页面并开始第一题的倒计时
     */
    private void setupViewPager() {
        // Starts at 1 for the first topic; nextTopicRunnable raises it after each accepted answer.
        currentTopicIndex = 1;
        for (int i = 0; i < topics.size(); i++) {
            // Each listener captures its own card, so the server result marks the fragment that
            // was answered.
            final int finalInt = i;
            final TopicCardFragment fragment = TopicCardFragment.newInstance(finalInt, topics.get(i));
            fragment.setOnAnswerSelectedListener(new TopicCardFragment.OnAnswerSelectedListener() {
                @Override
                public void onAnswerSelected(final int position, int topicId, int answerId) {
                    // Set before the countdown stops, so a finish callback arriving now is
                    // ignored.
                    answerSubmitting = true;
                    CountDownView.stopCountdown();
                    quitPopup.stopCountDown();
                    submitAnswer(position, topicId, answerId, fragment);
                }
            });
            fragments.add(fragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mTvTopic.setText(topics.get(0).getName());
        mTvHowManyTopic.setText("1/" + topics.size());
        // Both countdowns start together from the same seconds value, as they do again in
        // nextTopicRunnable.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CountDownView.startCountdown((int) perSeconds / 1000);
                quitPopup.startCountDownFrom((int) perSeconds / 1000);
            }
        }, 100L);
    }

    /**
     * True from an answer pick until either server callback runs; the countdown-finished listener
     * reads it.
     */
    boolean answerSubmitting = false;

    /**
     * 提交答案
     */
    private void submitAnswer(final int position, int topicId, int answerId, final TopicCardFragment fragment) {
        // The loading indicator is hidden again in both callbacks.
        showLoading();
        // this.answerId is the round id; the answerId parameter is the option's id.
        // bindToLifecycle ties the request to this activity's lifecycle.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(RedPacketService.class)
                .answer(this.answerId, topicId, answerId).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<Void>>() {
            @Override
            public void onSuccess(BaseObjectResponse<Void> response) {
                //情况一，回答正确时，只展示高亮提示即可！！！
                answerSubmitting = false;
                fragment.showCorrectAnswer(position);
                hideLoading();
                getHandler().postDelayed(nextTopicRunnable, 800L);
            }

            @Override
            public void onComplete(int errorCode, String msg) {
                answerSubmitting = false;
                hideLoading();
                //回答完毕，刷新红包页面！！！
                EventBus.getDefault().post(new RefreshRedPacket());
                //情况二回答正确
                if (errorCode == 1026) {
                    SoundPlayer.getInstance().load(AnswerActivity.this, R.raw.music_victory);
                    MobclickAgent.onEvent(AnswerActivity.this, "answer_succeed");
                    fragment.showCorrectAnswer(position);
                    answerPopup.showSuccessStyle();
                    // Title, icon, button and the server msg are set now; allRightRunnable shows
                    // the popup 800 ms later.
                    answerPopup.setTitle("全部答对").setIcon(R.drawable.answer_all_right).setButtonBackground(R.drawable.bg_receive_reward).setContent(msg).setButtonText("前往领取");
                    getHandler().postDelayed(allRightRunnable, 800L);
                } else if (errorCode == 1021
                        || errorCode == 1022
                        || errorCode == 1023) {
                    //情况三回答错误！！！
                    fragment.showWrongAnswer(position);
                    SoundPlayer.getInstance().load(AnswerActivity.this, R.raw.music_failed);
                    answerPopup.showFailedStyle();
                    answerPopup.setContent(msg);
                    // overtimeRunnable only shows the popup, so it serves this wrong-answer case
                    // too.
                    getHandler().postDelayed(overtimeRunnable, 800L);
                    //情况五，其他异常，统一显示提示信息
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 填充并初始化进入和回答结果的pop
     * 预加载答案弹窗！！！
     */
    private void initPopups() {
        // Both popups are built once and reused for every topic; setupViewPager's delayed start
        // and the answer listeners rely on them being non-null.
        quitPopup = new QuitAnswerPopup(this);
        answerPopup = new AnswerPopup(this);
    }

    @OnClick(R.id.tv_back)
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                showQuitDialog();
                break;
        }
    }

    /**
     * 展示退出答题的弹窗！！！！
     */
    private void showQuitDialog() {
        MobclickAgent.onEvent(this, "abandon_answer");
        // Remaining count: with 5 topics while the second is on screen, 5 + 1 - 2 = 4.
        quitPopup.setContent("还有" + (fragments.size() + 1 - currentTopicIndex) + "道题就能拿到奖金了")
                .setAffirmText("退出")
                .setCancelText("继续")
                .setOnAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        //回答完毕，刷新红包页面！！！
                        EventBus.getDefault().post(new RefreshRedPacket());
                        CountDownView.stopCountdown();
                        quitPopup.stopCountDown();
                        quitPopup.dismissPopup();
                        finish();
                    }
                })
                .setOnCancelListener(new QuitAnswerPopup.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancel only hides the popup; both countdowns keep running.
                        quitPopup.hidePopup();
                    }
                });
        quitPopup.showPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected String getTopBarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        if (CountDownView != null) {
            CountDownView.stopCountdown();
        }
        quitPopup.stopCountDown();
        quitPopup.dismissPopup();
        answerPopup.dismissPopup();
        // Drops any pending 800 ms posts, so none of them runs after the activity is destroyed;
        // this cleanup happens before super.onDestroy.
        getHandler().removeCallbacks(nextTopicRunnable);
        getHandler().removeCallbacks(allRightRunnable);
        getHandler().removeCallbacks(overtimeRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly. Leaving only happens
        // through the quit popup's affirm button, and showQuitDialog logs abandon_answer.
        showQuitDialog();
    }
}
