package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.wallet.R;
import com.alvaza.wallet.executor.ExecutorProvider;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.util.ShareUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 答题弹窗
 */
public class AnswerPopup extends BasePopupWindow {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_hint)
    ImageView mIvHint;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_go)
    TextView mTvGo;

    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;
    @BindView(R.id.rl_answer_pop_top)
    RelativeLayout mRlAnswerPopTop;
    @BindView(R.id.ll_share_group)
    LinearLayout mLlShareGroup;

    /**
     * Built once in showPopupWindow() and kept in a field, so the instance queued in onClicks is the same one
     * later passed to remove.
     */
    private Runnable sharePictureTask;

    private Activity activity;


    public AnswerPopup(final Activity activity) {
        super(activity);
        this.activity = activity;
        setBackPressEnable(false);
        setPopupWindowFullScreen(true);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_answer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Created only when absent, so repeated calls to showPopupWindow() reuse one task and never leave a
        // queued copy that cancelSharePicture cannot reach.
        if (this.sharePictureTask == null) {
            this.sharePictureTask = new Runnable() {
                @Override
                public void run() {
                    ShareUtils.shareImageByType(ShareUtils.createInviteBitmap(R.layout.view_share_picture_2), 2);
                }
            };
        }
    }

    /**
     * A share task still waiting in the small executor is dropped when the popup is dismissed.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        cancelSharePicture();
    }

    /**
     * 取消分享图片的任务
     */
    private void cancelSharePicture() {
        // Nothing to cancel if showPopupWindow() has not run yet.
        if (sharePictureTask == null) return;
        ExecutorProvider.getSmallExecutor().remove(sharePictureTask);
    }

    /**
     * Cancels the pending share here as well as in onDismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelSharePicture();
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.tv_go, R.id.ll_share_wx, R.id.ll_share_wx_circle})
    void onClicks(View view) {
        switch (view.getId()) {
            // Finishes the host activity through ActivityStack, not only this popup.
            case R.id.tv_go:
                ActivityStack.getInstance().finishActivity(activity);
                break;
            case R.id.ll_share_wx:
                // The bitmap is built and shared directly on the click thread.
                ShareUtils.shareImage(ShareUtils.createInviteBitmap(R.layout.view_share_picture_2));
                break;
            case R.id.ll_share_wx_circle:
                // The host's loading indicator is shown first, then the bitmap is built on the
                // small executor. The cast requires activity to be a BaseActivity.
                BaseActivity baseActivity = ((BaseActivity) activity);
                if (baseActivity != null) {
                    baseActivity.showLoading();
                }
                ExecutorProvider.getSmallExecutor().execute(sharePictureTask);
                break;
        }
    }

    /**
     * The title is made visible here, so it shows only after a title is set. Views are bound in
     * onCreatePopupView(), so these setters work only after that.
     */
    public AnswerPopup setTitle(String title) {
        this.mTvTitle.setVisibility(View.VISIBLE);
        this.mTvTitle.setText(title);
        return this;
    }


    public AnswerPopup setHint(String hint) {
        this.mTvHint.setText(hint);
        return this;
    }


    public AnswerPopup setHintImage(int resId) {
        this.mIvHint.setImageResource(resId);
        return this;
    }

    public AnswerPopup setTopBackground(int resId) {
        this.mRlAnswerPopTop.setBackgroundResource(resId);
        return this;
    }

    public AnswerPopup setGoText(String text) {
        this.mTvGo.setText(text);
        return this;
    }

    public void hideShareGroup() {
        mLlShareGroup.setVisibility(View.GONE);
    }

    public void showShareGroup() {
        mLlShareGroup.setVisibility(View.VISIBLE);
    }

    public AnswerPopup setContent(String content) {
        return setHint(content);
    }

    public AnswerPopup setIcon(int resId) {
        return setHintImage(resId);
    }

    public AnswerPopup setButtonBackground(int resId) {
        this.mTvGo.setBackgroundResource(resId);
        return this;
    }

    public AnswerPopup setButtonText(String text) {
        return setGoText(text);
    }

    /**
     * All answered right: the reward button leads on, no sharing.
     */
    public void showSuccessStyle() {
        hideShareGroup();
    }

    /**
     * A wrong or late answer: the share buttons are offered, as on the tree answer's failure.
     */
    public void showFailedStyle() {
        showShareGroup();
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void dismissPopup() {
        dismiss();
    }

    public void dismissImmediately() {
        dismissWithOutAnima();
    }
}
