/*
 * Shows a reward result screen and offers ways to share an image. The screen is started either
 * with reward and awardType strings, shown as plain text, or with a Bonus, whose items are
 * inflated as rows into mLlAward. showReward picks the branch by whether bonus is null. On init
 * the screen sizes the status-bar spacer, posts RefreshRedPacket on the default EventBus, and
 * builds shareTask. The moments-share click hands shareTask to a small executor, and onDestroy
 * removes that same task from it.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.executor.ExecutorProvider;
import com.alvaza.wallet.model.TaskModel;
import com.alvaza.wallet.model.bean.Bonus;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.util.ScreenUtils;
import com.alvaza.wallet.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ShareRedPacketActivity extends BaseActivity {

    @BindView(R.id.share_red_packet_tv_reward)
    TextView tvReward;
    @BindView(R.id.share_red_packet_layout_container)
    ConstraintLayout layoutContainer;
    @BindView(R.id.tv_award_type)
    TextView mTvAwardType;
    @BindView(R.id.ll_award)
    LinearLayout mLlAward;
    @BindView(R.id.View_status_bar_bg)
    View ViewStatusBarBg;

    private String reward;
    private String awardType;
    private Bonus bonus;
    /**
     * Created once in onInitData so that the instance given to execute is the same one given to
     * remove in onDestroy.
     */
    private Runnable shareTask;

    public static void start(Context context, String reward, String awardType) {
        Intent intent = new Intent(context, ShareRedPacketActivity.class);
        intent.putExtra("reward", reward);
        intent.putExtra("awardType", awardType);
        context.startActivity(intent);
    }

    public static void start(Context context, Bonus bonus) {
        Intent intent = new Intent(context, ShareRedPacketActivity.class);
        intent.putExtra("bonus", bonus);
        context.startActivity(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        reward = intent.getStringExtra("reward");
        awardType = intent.getStringExtra("awardType");
        // Each start overload supplies only its own extras. Starting with strings leaves bonus
        // null, which selects the text branch; starting with a Bonus leaves reward and awardType
        // null.
        bonus = (Bonus) intent.getSerializableExtra("bonus");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        ((LinearLayout.LayoutParams) ViewStatusBarBg.getLayoutParams()).height = AppUtils.getStatusBarHeight();
        ViewStatusBarBg.requestLayout();
        setLightStatusBar(false);
        // Posted as soon as the screen opens, so EventBus subscribers to RefreshRedPacket are
        // notified when a reward is shown.
        EventBus.getDefault().post(new RefreshRedPacket());

        shareTask = new Runnable() {
            @Override
            public void run() {
                ShareUtils.shareImageByType(ShareUtils.createInviteBitmap(R.layout.view_share_picture_2), 2);
            }
        };
        showReward();
    }

    private void showReward() {

        if (bonus == null) {
            tvReward.setText(reward);
            mTvAwardType.setText(awardType);
            tvReward.setVisibility(View.VISIBLE);
            mTvAwardType.setVisibility(View.VISIBLE);
            mLlAward.setVisibility(View.GONE);
        } else {
            tvReward.setVisibility(View.GONE);
            mTvAwardType.setVisibility(View.GONE);
            mLlAward.setVisibility(View.VISIBLE);
            showBonuses();
        }

        // The resize is posted to the container instead of applied at once. The height is the
        // screen width minus 30dp, truncated to int. For example, a 1080 px wide screen where
        // dp2px(30) is 90 gives a height of 990.
        layoutContainer.post(new Runnable() {
            @Override
            public void run() {
                layoutContainer.getLayoutParams().height = (int) (AppUtils.getScreenWidth() - ScreenUtils.dp2px(30));
                layoutContainer.requestLayout();
            }
        });
    }

    @OnClick({R.id.share_red_packet_iv_close, R.id.share_red_packet_layout_share_wx, R.id.share_red_packet_layout_share_wx_circle, R.id.share_red_packet_layout_share_qq})
    public void onViewClicked(View view) {
        // The analytics event is logged for every handled click, including close and the
        // not-yet-open QQ option.
        MobclickAgent.onEvent(this, "red_packet_get_share");
        switch (view.getId()) {
            case R.id.share_red_packet_layout_share_wx:
                // The WeChat share builds the bitmap and shares it directly inside the click
                // handler.
                ShareUtils.shareImage(ShareUtils.createInviteBitmap(R.layout.view_share_picture_2));
                break;
            case R.id.share_red_packet_layout_share_qq:
                ToastUtils.showShort("暂未开放");
                break;
            case R.id.share_red_packet_iv_close:
                finish();
                break;
            case R.id.share_red_packet_layout_share_wx_circle:
                // The moments share shows loading, then runs shareTask on the executor instead of
                // the click handler's thread.
                showLoading();
                ExecutorProvider.getSmallExecutor().execute(shareTask);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes shareTask from the executor, so a queued share
        // that has not yet started is dropped.
        ExecutorProvider.getSmallExecutor().remove(shareTask);
    }

    public void showBonuses() {
        // Clearing first means that calling this again replaces the rows instead of appending
        // duplicates.
        mLlAward.removeAllViews();
        // A null or empty list leaves mLlAward visible but with no rows.
        if (bonus.getBonuses() != null && bonus.getBonuses().size() > 0) {
            for (TaskModel.Bonus bean : bonus.getBonuses()) {
                View view = createBonusView(bean);
                mLlAward.addView(view);
            }

        }
    }

    private View createBonusView(TaskModel.Bonus bean) {
        View myView = View.inflate(getContext(), R.layout.layout_task_bonus, null);
        ImageView mIv = myView.findViewById(R.id.layout_bonus_iv_reward);
        // Rows show only white text, because the icon stays hidden whichever image the switch
        // sets.
        mIv.setVisibility(View.GONE);
        TextView mTv = myView.findViewById(R.id.layout_bonus_tv_reward_count);
        mTv.setTextColor(0xffFFFFFF);
        // An unlisted type keeps the unit empty, so an amount of 3 shows " X 3". Type 4 with an
        // amount of 10 shows "COC X 10".
        String unit = "";
        switch (bean.getType()) {
            case 0:
                mIv.setImageResource(R.drawable.ic_rule_digger);
                unit = "矿机";
                break;
            case 1:
                mIv.setImageResource(R.drawable.answer_sheet);
                unit = "答题卡";
                break;
            case 4:
                mIv.setImageResource(R.drawable.ic_coin_green);
                unit = "COC";
                break;
            case 5:
                mIv.setImageResource(R.drawable.ic_coin_orange);
                unit = "LOL";
                break;
            case 6:
                mIv.setImageResource(R.drawable.ic_coin_purple);
                unit = "WOW";
                break;
            case 7:
                mIv.setImageResource(R.drawable.icon_pdc2);
                unit = "PDC";
                break;
        }
        mTv.setText(unit + " X " + bean.getAmount());

        return myView;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_red_packet;
    }
}
