/*
 * Shows the user's profile screen: avatar, nickname, invite code and red reminder dots, plus rows
 * that open other activities. initViews registers with EventBus, sizes a status bar spacer and
 * draws the stored avatar; each UserIconUpdateEvent redraws the avatar with the new icon, and
 * onDestroy unregisters. Nickname and invite code are read from UserInfoManager each time the
 * fragment becomes visible, and outside callers toggle two of the dots through the public setters.
 */
package com.alvaza.wallet.ui.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.UserIconUpdateEvent;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.InviteActivity;
import com.alvaza.wallet.ui.activity.change.MeChangeActivity;
import com.alvaza.wallet.ui.activity.coin.MyCoinActivity;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.activity.user.AboutUsActivity;
import com.alvaza.wallet.ui.activity.user.PersonalMessageActivity;
import com.alvaza.wallet.ui.activity.user.UserInfoActivity;
import com.alvaza.wallet.ui.activity.user.UserWorksCenterActivity;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;
import com.alvaza.wallet.util.Settings2;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {


    @BindView(R.id.iv_head_icon)
    CircleImageView mIvHeadIcon;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    /**
     * Spacer whose height is set to the status bar height on API 19 and above.
     */
    @BindView(R.id.View_status_bar_bg)
    View mViewStatusBarBg;
    @BindView(R.id.iv_more_award_remind_red_dot)
    ImageView mIvMoreAwardRemindRedDot;
    @BindView(R.id.iv_me_message_remind_red_dot)
    ImageView mIvMeMessageRemindRedDot;
    @BindView(R.id.iv_about_us_remind_red_dot)
    ImageView mIvAboutUsRemindRedDot;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On API 19 and above the spacer takes the status bar height and is shown; below that it
        // is removed with GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewStatusBarBg.getLayoutParams();
            layoutParams.height = AppUtils.getStatusBarHeight();
            mViewStatusBarBg.requestLayout();
            mViewStatusBarBg.setVisibility(View.VISIBLE);
        } else {
            mViewStatusBarBg.setVisibility(View.GONE);
        }

        // The about-us dot shows only when the number from Settings2 is greater than the installed
        // version code: 12 against 11 shows it, and 11 against 11 hides it.
        if (Settings2.getInstance().getEnvironment() > AppUtils.getAppVersionCode()) {
            mIvAboutUsRemindRedDot.setVisibility(View.VISIBLE);
        } else {
            mIvAboutUsRemindRedDot.setVisibility(View.GONE);
        }

        // An empty string makes loadHeadIcon fall back to the stored user icon.
        loadHeadIcon("");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        hideLoading();
        if (visible) {
            // The views may not be bound yet; mTvNickname serves as the check for both text views.
            if (mTvNickname != null) {
                mTvNickname.setText(UserInfoManager.getNickname());
                // The text is a fixed prefix, a colon, then the invite code.
                String inviteCodeStr = "\u9080\u8bf7\u7801" + ":" + UserInfoManager.getInviteCode();
                mTvInviteCode.setText(inviteCodeStr);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIconUpdated(UserIconUpdateEvent userIconUpdateEvent) {
        loadHeadIcon(userIconUpdateEvent.getUserIcon());
    }


    /**
     * Loads icon when it is non-empty, otherwise the icon from UserInfoManager, and shows
     * default_head_icon until the image arrives.
     */
    private void loadHeadIcon(String icon) {
        Glide.with(this)
                .load(TextUtils.isEmpty(icon) ? UserInfoManager.getUserIcon() : icon)
                .placeholder(R.drawable.default_head_icon)
                .into(mIvHeadIcon);
    }

    @OnClick({R.id.rl_top, R.id.rl_about_us, R.id.rl_me_works, R.id.rl_me_reward,
            R.id.rl_me_message, R.id.rl_me_invite, R.id.rl_me_wertmarke, R.id.rl_me_money,})
    void onClicks(View v) {
        switch (v.getId()) {
            //用户基本信息
            case R.id.rl_top:
                UserInfoActivity.start(getContext());
                break;
            //我的作品
            case R.id.rl_me_works:
                UserWorksCenterActivity.start(getContext());
                break;
            //我的钱包
            case R.id.rl_me_money:
                MeChangeActivity.start(getContext());
                break;

            case R.id.rl_me_wertmarke:
                MyCoinActivity.start(getContext());
                break;
            //我的邀请
            case R.id.rl_me_invite:
                InviteActivity.start(getContext());
                break;

            //更多奖励
            case R.id.rl_me_reward:
                MissionActivity.start(getContext());
                break;

            //消息中心
            case R.id.rl_me_message:
                PersonalMessageActivity.start(getContext());
                break;
            //关于我们
            case R.id.rl_about_us:
                AboutUsActivity.start(getContext());
                break;
        }
    }

    /**
     * Does nothing while the dot view is not bound.
     */
    public void setMoreAwardRedDotVisible(boolean visible) {
        if (visible) {
            if (mIvMoreAwardRemindRedDot != null)
                mIvMoreAwardRemindRedDot.setVisibility(View.VISIBLE);
        } else {
            if (mIvMoreAwardRemindRedDot != null)
                mIvMoreAwardRemindRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setMoreAwardRedDotVisible, but for the message dot.
     */
    public void setMessageRedDotVisible(boolean visible) {
        if (visible) {
            if (mIvMeMessageRemindRedDot != null)
                mIvMeMessageRemindRedDot.setVisibility(View.VISIBLE);
        } else {
            if (mIvMeMessageRemindRedDot != null)
                mIvMeMessageRemindRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }
}
