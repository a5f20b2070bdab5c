/*
 * Runs a step-by-step quiz in which only the first topic comes with the intent. Each later topic
 * is returned by the server after a correct answer. One empty TreeTopicCardFragment is made per
 * question, and a card gets its topic only when that topic arrives. Picks before the last card are
 * submitted at once; on the last card the pick is stored until the submit button, shown there,
 * sends it. The reply fills the next card, opens TreeAnswerEndingActivity, shows the failed popup
 * or shows a toast. Meanwhile a chronometer counts elapsed time and pooled help bubbles float up
 * every 2 s.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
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
import com.alvaza.wallet.view.widget.SeekHelpAnswerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 闯关答题
 */

public class RacingAnswerActivity extends BaseTopBarActivity {


    /**
     * Counts up from the moment onInitData runs; the tick listener adjusts its text.
     */
    @BindView(R.id.chronometer)
    Chronometer mChronometer;

    @BindView(R.id.tv_how_many_topic)
    TextView mTvHowManyTopic;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.View_status_bar_bg)
    View mViewStatusBarBg;
    /**
     * Visible only on the last question; the option listener also reads its visibility to decide
     * whether to submit at once.
     */
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private List<Fragment> fragments;
    private QuitAnswerPopup quitPopup;
    private AnswerPopup answerPopup;
    private FragmentAdapter pagerAdapter;
    private int answerId;
    private Runnable nextTopicRunnable; //下一道题目。

    private Runnable dismissPopupRunnable; //弹窗！！！
    /**
     * 1-based number of the question on screen; starts at 1 and rises with each next topic.
     */
    private int answeredCount;
    /**
     * First topic from the intent; its getQuestionNum sets how many cards are built.
     */
    private TreeTopicBean currentTopic;
    /**
     * levelId, topicKey and optionId hold the last pick on the final card until the submit button
     * sends them; topicKey stays null until such a pick.
     */
    private int levelId;
    /**
     * Set by submitTreeAnswer from the server reply and read by nextTopicRunnable.
     */
    private TreeTopicBean nextTopic;
    private String topicKey;
    private int optionId;
    /**
     * Pool of 20 help bubbles, used from the end; each one is removed from the pool once shown.
     */
    private List<SeekHelpAnswerView> floatingViews;
    private Runnable floatingRunnable;

    @BindView(R.id.rl_seek_help_view_group)
    RelativeLayout mRlSeekHelpViewGroup;

    /**
     * treeTopicData is the round's first topic, as robRedPacketTree returns it.
     */
    public static void start(Context context, int answerId, TreeTopicBean treeTopicData) {
        Intent i = new Intent(context, RacingAnswerActivity.class);
        i.putExtra("answerId", answerId);
        i.putExtra("treeTopicData", treeTopicData);
        context.startActivity(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // Round id sent with every answer; -1 when the extra is missing.
        answerId = intent.getIntExtra("answerId", -1);
        //只取出第一道题目即可，因为是闯关答题，需要网络动态请求每一道题目！！！
        currentTopic = (TreeTopicBean) intent.getSerializableExtra("treeTopicData");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        //进入红包页面，刷新红包数据！！！
        EventBus.getDefault().post(new RefreshRedPacket());

        floatingViews = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            SeekHelpAnswerView floatingView = new SeekHelpAnswerView(this);
            floatingViews.add(floatingView);
        }
        // Each run adds the last pooled bubble and floats it 500 px up while it fades to 0.2 alpha
        // over 6 s. It repeats every 2 s until the pool is empty, so with 20 bubbles the last one
        // starts about 38 s after the first.
        floatingRunnable = new Runnable() {
            @Override
            public void run() {
                if (floatingViews.size() > 0) {
                    final SeekHelpAnswerView floatingView = floatingViews.get(floatingViews.size() - 1);
                    mRlSeekHelpViewGroup.addView(floatingView);
                    TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -500);
                    AlphaAnimation alpha = new AlphaAnimation(1, 0.2f);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(translate);
                    animationSet.addAnimation(alpha);
                    animationSet.setDuration(6 * 1000);
                    floatingView.startAnimation(animationSet);
                    animationSet.setAnimationListener(new razerdp.util.SimpleAnimationUtils.AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Removal is posted, so it runs after the animation callback has
                            // returned.
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRlSeekHelpViewGroup.removeView(floatingView);
                                }
                            });
                        }
                    });
                    // Taking the bubble out of the pool makes the next run use the next one, and
                    // an empty pool ends the repetition.
                    floatingViews.remove(floatingViews.size() - 1);
                    getHandler().postDelayed(floatingRunnable, 2 * 1000);
                } else {
                    getHandler().removeCallbacks(floatingRunnable);
                }
            }
        };
        getHandler().post(floatingRunnable);

        // The base is now, so the chronometer counts elapsed time from here.
        mChronometer.setFormat("%s");
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        // Under 10 s the listener writes two digits itself, e.g. 7 s as 07. From 10 to 59 s it
        // writes the bare seconds, e.g. 42. From 60 s it uses the plain %s format, and from one
        // hour a format prefixed by "0" and the hour.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                // 总秒数、总分钟数、总小时数
                int s = (int) (time / 1000);
                int m = (int) (time / 1000 / 60);
                int h = (int) (time / 1000 / 60 / 60);

                if (s < 10) {
                    chronometer.setText("0" + (time / 1000));
                }
                if (s >= 10 && s < 60) {
                    chronometer.setText("" + (time / 1000));
                }
                if (s >= 60 && m < 60) {
                    chronometer.setFormat("%s");
                }
                if (h >= 1) {
                    chronometer.setFormat("0" + String.valueOf(h) + ":%s");
                }

            }
        });


        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5 * 1000);


        // Shows the topic the server returned; its id is 1-based. Id 3 of 5 moves to page 2, fills
        // that card and reads 3/5. When the id equals getQuestionNum, the submit button appears
        // and the card gets applyScrollMargin; otherwise the button is hidden.
        nextTopicRunnable = new Runnable() {
            @Override
            public void run() {
                // Keeps the quit popup's remaining count in step with the page on screen.
                answeredCount++;
                mViewPager.setCurrentItem(nextTopic.getId() - 1, true);
                TreeTopicCardFragment fragment = (TreeTopicCardFragment) pagerAdapter.getItem(nextTopic.getId() - 1);
                fragment.setTopic(nextTopic);
                mTvTopic.setText(nextTopic.getChildItem().getName());
                String progress = nextTopic.getId() + "/" + nextTopic.getQuestionNum();
                if (nextTopic.getId() == nextTopic.getQuestionNum()) {
                    mTvSubmit.setVisibility(View.VISIBLE);
                    fragment.applyScrollMargin();
                } else {
                    mTvSubmit.setVisibility(View.GONE);
                }
                mTvHowManyTopic.setText(progress);
            }
        };
        dismissPopupRunnable = new Runnable() {
            @Override
            public void run() {
                answerPopup.showPopup();
            }
        };

        setupStatusBarBg();

        fragments = new ArrayList<>();
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // One card a question: before the last one a pick is submitted at once; on the last it is
        // recorded for the submit button. The counter starts at 1/N and the first topic shows
        // 300 ms later.
        answeredCount = 1;
        // Cards start without a topic; setTopic fills each one when its topic arrives.
        for (int i = 0; i < currentTopic.getQuestionNum(); i++) {
            final TreeTopicCardFragment fragment = TreeTopicCardFragment.newInstance();
            fragment.setOptionListener(new TreeTopicCardFragment.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, int levelId, String topicKey, int optionId) {
                    // GONE means this is not the last question, so the pick goes to the server now
                    // along with its card for the result.
                    if (mTvSubmit.getVisibility() == View.GONE) {
                        submitTreeAnswer(position, levelId, topicKey, optionId, fragment);
                    } else {
                        // On the last question the pick is only stored and highlighted; the
                        // options are enabled so a different pick can still replace it before
                        // submit.
                        RacingAnswerActivity.this.levelId = levelId;
                        RacingAnswerActivity.this.topicKey = topicKey;
                        RacingAnswerActivity.this.optionId = optionId;
                        fragment.highlightOption(position);
                        fragment.setOptionsEnabled(true);
                    }
                }
            });
            fragments.add(fragment);
        }
        mViewPager.setAdapter(pagerAdapter);
        mTvTopic.setText(currentTopic.getChildItem().getName());
        mTvHowManyTopic.setText("1/" + currentTopic.getQuestionNum());
        final TreeTopicCardFragment first = (TreeTopicCardFragment) pagerAdapter.getItem(0);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                first.setTopic(currentTopic);
            }
        }, 300);

        // Popups are created last; only later callbacks and clicks use them.
        initPopups();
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
     * 提交树形答案
     */
    private void submitTreeAnswer(final int position, int levelId, String topicKey, int answerId, final TreeTopicCardFragment fragment) {
        showLoading();
        // this.answerId is the round id; the answerId parameter is the chosen option's id.
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(RedPacketService.class)
                .treeAnswer(this.answerId, levelId, topicKey, answerId).compose(bindToLifecycle()),
                new BaseObserver<BaseObjectResponse<TreeTopicBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TreeTopicBean> response) {
                        //情况一，回答正确时，只展示高亮提示即可！！！
                        if (fragment != null) {
                            fragment.highlightOption(position);
                        }
                        hideLoading();
                        if (response != null && response.getData() != null) {
                            nextTopic = response.getData();
                            getHandler().postDelayed(nextTopicRunnable, 800L);
                        }
                    }

                    @Override
                    public void onComplete(int errorCode, String msg) {
                        hideLoading();
                        //情况二回答正确
                        if (errorCode == 1026) {
                            SoundPlayer.getInstance().load(RacingAnswerActivity.this, R.raw.music_victory);
                            MobclickAgent.onEvent(RacingAnswerActivity.this, "answer_succeed");
                            //回答完毕，刷新红包页面！！！
                            EventBus.getDefault().post(new RefreshRedPacket());
                            // finish() only marks this activity as finishing, so starting the next
                            // screen from it right after still works.
                            RacingAnswerActivity.this.finish();
                            TreeAnswerEndingActivity.start(RacingAnswerActivity.this, msg);
                        } else if (errorCode == 1021
                                || errorCode == 1022
                                || errorCode == 1023) {
                            //回答完毕，刷新红包页面！！！
                            EventBus.getDefault().post(new RefreshRedPacket());
                            //情况三回答错误！！！
                            SoundPlayer.getInstance().load(RacingAnswerActivity.this, R.raw.music_failed);
                            answerPopup.showFailedStyle();
                            answerPopup.setContent(msg);
                            answerPopup.showPopup();
                        } else {
                            if (fragment != null) {
                                // Enabling the options lets the same question be tried again after
                                // this error.
                                fragment.setOptionsEnabled(true);
                            }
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
        quitPopup = new QuitAnswerPopup(this);
        // This quiz has no per-question time limit, so the quit popup's countdown is hidden.
        quitPopup.hideCountDown();
        answerPopup = new AnswerPopup(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                showQuitDialog();
                break;
            case R.id.tv_submit:
                LogUtils.error("tv_submittv_submit答案档期answerId:" + answerId + "，层级id：" + levelId + "，题目号topicKey：" + topicKey + "，选项Id：" + optionId);
                // Nothing has been picked on the last question yet, so there is nothing to send.
                if (topicKey == null) {
                    break;
                }
                // Position 0 and a null fragment mean the success path highlights nothing.
                submitTreeAnswer(0, levelId, topicKey, optionId, null);
                break;
        }
    }

    /**
     * 展示退出答题的弹窗！！！！
     */
    private void showQuitDialog() {
        MobclickAgent.onEvent(this, "abandon_answer");
        // Remaining count: with 5 questions while the second is on screen, 5 + 1 - 2 = 4.
        quitPopup.setContent("还有" + (fragments.size() + 1 - answeredCount) + "道题就能拿到奖金了")
                .setAffirmText("退出")
                .setCancelText("继续")
                .setOnAffirmListener(new QuitAnswerPopup.OnAffirmListener() {
                    @Override
                    public void onAffirm() {
                        //回答完毕，刷新红包页面！！！
                        EventBus.getDefault().post(new RefreshRedPacket());
                        quitPopup.dismissPopup();
                        finish();
                    }
                })
                .setOnCancelListener(new QuitAnswerPopup.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancel only hides the popup; the chronometer keeps running.
                        quitPopup.hidePopup();
                    }
                });
        quitPopup.showPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_racing_answer;
    }

    @Override
    protected String getTopBarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        quitPopup.dismissPopup();
        answerPopup.dismissPopup();
        // Drops pending page changes, popup posts and help bubbles after destroy.
        getHandler().removeCallbacks(nextTopicRunnable);
        getHandler().removeCallbacks(dismissPopupRunnable);
        getHandler().removeCallbacks(floatingRunnable);
    }

    @Override
    public void onBackPressed() {
        // showQuitDialog logs abandon_answer.
        showQuitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires the tv_back and tv_submit taps to
        // clicks.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
