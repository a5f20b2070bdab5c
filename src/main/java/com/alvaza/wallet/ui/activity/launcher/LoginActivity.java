/*
 * Handles phone-number login with an SMS code. onClicks reads both fields and hands them to
 * LoginPresenter for checks, login or code requests, and the presenter reports back through
 * loginSuccess, startCd and resetCd. Navigation waits for a RequestUserInfo event on EventBus:
 * loginSuccess only records the status, and requestUserInfoSucceed uses it to open MainActivity or
 * IdentityVerifyActivity. When started through startWithHint with code 1040, a popup shows the
 * given hint once the window is attached.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.mvp.Destroyable;
import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.GetVerCodeTextView;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.contract.login.LoginContract;
import com.alvaza.wallet.contract.login.LoginPresenter;
import com.alvaza.wallet.event.RequestUserInfo;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.popup.OtherDeviceLoginHintPopup;
import com.geetest.sdk.Bind.GT3GeetestUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity implements LoginContract.View {

    @BindView(R.id.View_status_bar_bg)
    View ViewStatusBarBg;
    @BindView(R.id.edit_account_number)
    EditText mEditAccountNumber;
    @BindView(R.id.edit_ver_code)
    EditText mEditVerCode;
    @BindView(R.id.tv_get_ver_Code)
    GetVerCodeTextView mTvGetVerCode;
    private String accountNumber;
    private GT3GeetestUtils captchaHelper;
    /**
     * Is -1 when the intent carries no "isShowPop" extra; only 1040 leads to the hint popup.
     */
    private int kickCode;
    private String hintMessage;

    @Override
    public Destroyable createPresenter() {
        return createLoginPresenter();
    }

    /**
     * The int code travels under the "isShowPop" key and the text under "hint"; onHandleIntent
     * reads both back.
     */
    public static void startWithHint(Context context, int kickCode, String hintMessage) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isShowPop", kickCode);
        intent.putExtra("hint", hintMessage);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        kickCode = intent.getIntExtra("isShowPop", -1);
        hintMessage = intent.getStringExtra("hint");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Sizes the status bar spacer to the real status bar height; the cast requires the
        // spacer's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewStatusBarBg.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight();
        ViewStatusBarBg.requestLayout();
        // The isRegistered check stops EventBus from throwing when the same subscriber would be
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        App.initDone = false;
        captchaHelper = new GT3GeetestUtils(this);

        mEditAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button turns pink while the account text matches a phone number and
                // grey otherwise; only its color changes, and clicks still reach onClicks.
                if (AppUtils.matchesPhoneNumber(s.toString())) {
                    mTvGetVerCode.setTextColor(getResources().getColor(R.color.theme_pink));
                } else {
                    mTvGetVerCode.setTextColor(getResources().getColor(R.color.gray_AAAAAB));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only code 1040 shows the hint popup, and its confirm button just dismisses it without
        // animation.
        if (kickCode == 1040) {
            OtherDeviceLoginHintPopup popup = new OtherDeviceLoginHintPopup(this);
            popup.setHint(hintMessage).setConfirmListener(new OtherDeviceLoginHintPopup.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    popup.dismissWithOutAnima();
                }
            });
            popup.showPopupWindow();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }


    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @OnClick({R.id.tv_login, R.id.tv_get_ver_Code, R.id.tv_go_register})
    void onClicks(View v) {
        // Both fields are read and trimmed on every click, and accountNumber is stored even for
        // the register button.
        String verCode = mEditVerCode.getText().toString().trim();
        accountNumber = mEditAccountNumber.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_login:
                // login is sent only when loginCheck accepts the account and code; getSmsCode
                // below likewise waits for verifyCheck.
                if (((LoginPresenter) presenter).loginCheck(accountNumber, verCode))
                    ((LoginPresenter) presenter).login(accountNumber, verCode);
                break;
            case R.id.tv_get_ver_Code:
                if (((LoginPresenter) presenter).verifyCheck(accountNumber))
                    ((LoginPresenter) presenter).getSmsCode(accountNumber);
                break;
            case R.id.tv_go_register:
                RegisterActivity.start(this);
                break;
        }
    }
    @Override
    public void jiYanSuccess() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestUserInfoSucceed(RequestUserInfo userInfo) {
        hideLoading();
        if (userInfo.isSucceed()) {
            // Status 0 opens MainActivity and finishes this screen through ActivityStack. Status
            // 1014 opens IdentityVerifyActivity and leaves this screen open. Any other status only
            // hides loading.
            if (loginStatus == 0) {
                showToast("登录成功");
                MainActivity.start(this);
                ActivityStack.getInstance().finishActivity(this);
            } else if (loginStatus == 1014) {
                IdentityVerifyActivity.start(this);
            }
        } else {
            // A failed user info load keeps the user here with a retry hint.
            showToast("获取个人资料失败，请重试");
        }
    }
    /**
     * Status recorded by loginSuccess and read when the RequestUserInfo event arrives.
     */
    private int loginStatus;
    @Override
    public void loginSuccess(int status) {
        loginStatus = status;
    }

    @Override
    public void startCd() {
        // Starts the button's countdown after the presenter has sent a code; resetCd restores the
        // resend text.
        mTvGetVerCode.startCountDown();

    }

    @Override
    public void resetCd() {
        mTvGetVerCode.resetToResendText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels the captcha helper so neither outlives this
        // activity.
        EventBus.getDefault().unregister(this);
        captchaHelper.cancelUtils();
    }
}
