/*
 * Registration screen: the user fills in nickname, phone, SMS code and optional invite code, and
 * RegisterPresenter validates and sends them. Every button goes to onClicks, which reads all four
 * fields first and then acts on the clicked view. The presenter reports back through startCd and
 * resetCd for the code button's countdown and through registerSuccess for the result. A
 * TextWatcher colours the code button while the phone text matches a phone number, and
 * nicknameFilter limits the nickname by weighted length.
 */
package com.alvaza.wallet.ui.activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.alvaza.wallet.R;
import com.alvaza.wallet.util.PreferencesProvider;
import com.alvaza.wallet.contract.register.RegisterContract;
import com.alvaza.wallet.contract.register.RegisterPresenter;
import com.alvaza.wallet.ui.activity.base.BaseMvpActivity;
import com.alvaza.wallet.ui.activity.redpacket.SearcherAnswerActivity;
import com.geetest.sdk.Bind.GT3GeetestUtils;

public class RegisterActivity extends BaseMvpActivity implements RegisterContract.View {
    @BindView(R.id.View_status_bar_bg)
    View ViewStatusBarBg;
    @BindView(R.id.edit_nickname)
    EditText mEditNickname;
    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    @BindView(R.id.tv_get_ver_Code)
    GetVerCodeTextView mTvGetVerCode;
    @BindView(R.id.edit_ver_code)
    EditText mEditVerCode;
    @BindView(R.id.edit_invite_code)
    EditText mEditInviteCode;

    private String mobile;
    private GT3GeetestUtils geeTestHelper;
    /**
     * Limit in weighted units: characters below 128 count 1 and all others count 2, so 12 allows
     * six CJK characters.
     */
    final int nicknameMaxLength = 12;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The cast requires the spacer's parent to be a RelativeLayout; its height is set to the
        // status-bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ViewStatusBarBg.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight();
        ViewStatusBarBg.requestLayout();
        // Created here and cancelled in onDestroy.
        geeTestHelper = new GT3GeetestUtils(this);

        mEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        mEditNickname.setFilters(new InputFilter[]{nicknameFilter});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public Destroyable createPresenter() {
        return createRegisterPresenter();
    }

    @OnClick({R.id.tv_go_login, R.id.tv_get_ver_Code, R.id.tv_register, R.id.tv_user_agreement})
    void onClicks(View view) {
        String nickname = mEditNickname.getText().toString().trim();
        // mobile is stored in a field, while the other values are only used in this call.
        mobile = mEditMobile.getText().toString().trim();
        String verCode = mEditVerCode.getText().toString().trim();
        String inviteCode = mEditInviteCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_go_login:
                // If a LoginActivity is already on the stack, finishing this screen returns to it;
                // otherwise one is started first.
                if (ActivityStack.getInstance().getActivity(LoginActivity.class) != null) {
                    finish();
                } else {
                    LoginActivity.start(this);
                    finish();
                }
                break;
            case R.id.tv_get_ver_Code:
                // 验证
                if (((RegisterPresenter) presenter).verifyCheck(mobile)) {
                    ((RegisterPresenter) presenter).getSmsCode(mobile);
                }
                break;
            case R.id.tv_register:
                // Only nickname, mobile and code are checked; the invite code is passed as typed,
                // and it may be empty.
                if (((RegisterPresenter) presenter).registerCheck(nickname, mobile, verCode)) {
                    ((RegisterPresenter) presenter).register(nickname, mobile, verCode, inviteCode);
                }
                break;
            case R.id.tv_user_agreement:
                SearcherAnswerActivity.start(view.getContext(), 1, -1);
                break;
        }
    }


    @Override
    public void startCd() {
        mTvGetVerCode.startCountDown();
    }

    @Override
    public void resetCd() {
        mTvGetVerCode.resetToResendText();
    }

    @Override
    public void registerSuccess(int status) {
        // The flag is cleared for every status; statuses other than 0 and 1014 change nothing
        // else.
        clearRegisterFlag();
        if (status == 0) {
            showToast("注册成功");
            // All stacked activities are finished before MainActivity starts, so the new main
            // screen is the only one left.
            ActivityStack.getInstance().finishAllActivities();
            MainActivity.start(this);
        } else if (status == 1014) {
            showToast("注册成功,需进行实名认证");
            IdentityVerifyActivity.start(this);
        }
    }

    private void clearRegisterFlag() {

        SharedPreferences preferences = PreferencesProvider.getPreferences("app_is_register");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isRegister", false);
        editor.apply();
    }


    @Override
    public void jiYanSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        geeTestHelper.cancelUtils();
    }

    /**
     * 对输入框输入内容进行字数限制
     */
    InputFilter nicknameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole of dest is weighed, including any range dstart to dend that the edit
            // replaces.
            int destss = 0; // 计算原字符串的长度
            int i = 0;
            while (destss <= nicknameMaxLength && i < dest.length()) {
                char c = dest.charAt(i++);
                if (c < 128)
                    destss = destss + 1;
                else
                    destss = destss + 2;
            }
            if (destss > nicknameMaxLength) // 当原字符串的长度已经超过了最大值
            {
                // Returns dest up to, but not including, the character that crossed the limit.
                return dest.subSequence(0, i - 1);
            }

            int sourcess = 0; // 计算要添加字符串的长度
            int j = 0;
            // Counts source characters until the combined weight passes the limit; with dest at
            // exactly 12 the first character already passes it, so "" is returned and nothing is
            // inserted.
            while ((sourcess + destss) <= nicknameMaxLength && j < source.length()) {
                char c = source.charAt(j++);
                if (c < 128)
                    sourcess = sourcess + 1;
                else
                    sourcess = sourcess + 2;
            }

            if ((sourcess + destss) > nicknameMaxLength) // 当要添加字符串的长度加上原来字符串的长度超过最大值
            {
                // The last counted character caused the overflow and is dropped; with dest
                // "abcdefghij" (10) and source "中文", 中 makes 12 and 文 makes 14, so only "中" is
                // kept.
                return source.subSequence(0, j - 1);
            }
            return source.subSequence(0, j);
        }
    };
}
