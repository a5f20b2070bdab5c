/*
 * Shows a dialog for converting part of a balance. The caller sets the balance; the user then
 * types a whole amount, or taps to fill in the whole balance, and the confirm button sends that
 * amount to ChangeService.conversion. A text watcher keeps the input no larger than the balance
 * and toggles the hint and the confirm button, and checkAmount repeats the checks before the
 * request. On a successful reply, the server's balance replaces the stored one, the shared user
 * info is updated and the success listener is told. onComplete hides loading and passes its code
 * and message to the other listener. Either dismiss path hides the soft keyboard first.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.ChangeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.change.MeChangeActivity;
import com.alvaza.wallet.util.DecimalUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 零钱兑换
 */
public class ConversionMoneyPopup extends BasePopupWindow {
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.edit_input_money)
    EditText mEditInputMoney;
    @BindView(R.id.btn_affirm)
    Button btnAffirm;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Used for the input method service and, on confirm, cast to MeChangeActivity to show and hide
     * loading, so confirm works only when the popup was created with that activity.
     */
    private Activity activity;

    /**
     * The upper limit for the typed amount. It is set by setBalance and replaced by the server's
     * value after a successful conversion.
     */
    private double balance;
    private ChangeSuccessListener successListener;
    private ChangeCompleteListener errorListener;
    /**
     * Receives the code and message that the request's onComplete callback gets.
     */
    public interface ChangeCompleteListener {
        void onChangeComplete(int code, String msg);
    }

    public interface ChangeSuccessListener {
        void onChangeSuccess(UserInfoBean data);
    }

    public void setErrorListener(ChangeCompleteListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setSuccessListener(ChangeSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Back press and outside touches close the popup, and the base class brings up the keyboard
     * for getInputView() when the popup is shown.
     */
    public ConversionMoneyPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        setAutoShowInputMethod(true);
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_conversion_money, null);
        ButterKnife.bind(this, view);
        mEditInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double money = TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.toString());
                // The hint shows only while the field is empty, and confirm is enabled only while
                // the field has text.
                if (s.toString().length() >= 1) {
                    mTvHint.setVisibility(View.GONE);
                } else {
                    mTvHint.setVisibility(View.VISIBLE);

                }
                btnAffirm.setEnabled(!TextUtils.isEmpty(s));
                // Example with balance 12.5: typing 20 parses to 20.0, which exceeds 12.5, so the
                // text becomes "12" (the balance cut to an int) and the cursor moves to its end.
                // That setText fires this watcher again with 12, which passes.
                if (money > balance) {
                    String amount = String.valueOf((int) balance);
                    mEditInputMoney.setText(amount);
                    mEditInputMoney.setSelection(amount.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    /**
     * Returned to the base class so that it can focus this field and show the keyboard.
     */
    @Override
    public EditText getInputView() {
        return mEditInputMoney;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @OnClick({R.id.tv_all_money, R.id.btn_affirm, R.id.iv_close})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The overridden dismissWithOutAnima below hides the keyboard before closing.
                dismissWithOutAnima();
                break;
            case R.id.tv_all_money:
                // Fills in the whole-unit part of the balance; for example, 12.5 gives "12".
                mEditInputMoney.setText("" + (int) balance);
                break;
            case R.id.btn_affirm:
                String s = mEditInputMoney.getText().toString();
                if (balance > 1) {
                    mEditInputMoney.setEnabled(true);
                }
                // The request is sent only when checkAmount passes; a failed check has already
                // shown its toast.
                boolean check = checkAmount(s);
                if (!check) return;
                MeChangeActivity meChangeActivity = (MeChangeActivity) activity;
                meChangeActivity.showLoading();
                // The callbacks are delivered on the main thread, which lets them update views
                // directly. The amount sent is the input text parsed as a double.
                RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(ChangeService.class).conversion(Double.valueOf(s)), new BaseObserver<BaseObjectResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<UserInfoBean> data) {
                        meChangeActivity.hideLoading();
                        ToastUtils.showShort("兑换成功");
                        // The success toast shows even when the response carries no data; in that
                        // case the balance, the views and the listener are left as they were.
                        if (data.getData() == null) return;
                        balance = data.getData().getLooseChange();
                        UserDataSource.getInstance().updateUserInfoBean(data.getData());
                        mTvBalance.setText(DecimalUtils.toTwoDecimalString(String.valueOf(data.getData().getLooseChange())));
                        // Clearing the input fires the watcher with empty text, which shows the
                        // hint again and disables confirm.
                        mEditInputMoney.setText("");
                        if (successListener != null) {
                            successListener.onChangeSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onComplete(int code, String msg) {
                        // Loading is hidden here as well as in onSuccess, and the code and message
                        // go to errorListener if one is set.
                        meChangeActivity.hideLoading();
                        if (errorListener != null) {
                            errorListener.onChangeComplete(code, msg);
                        }
                    }
                });

                break;
        }

    }

    /**
     * Checks run in order: empty text, amount above the balance, amount below 1. The first failure
     * shows its toast and returns false. With balance 12.5, "13" fails the second check, "0" fails
     * the third and "5" passes. The text is parsed as an int here.
     */
    private boolean checkAmount(String s) {
        if (TextUtils.isEmpty(s)) {
            AppUtils.showShortToast("请输入金额");
            return false;
        }
        int i = Integer.valueOf(s);
        if (i > balance) {
            AppUtils.showShortToast("输入金额不能大于余额");
            return false;
        }
        if (i < 1) {
            AppUtils.showShortToast("输入金额不能小于1元");
            return false;
        }
        return true;
    }

    /**
     * Needs onCreatePopupView() to have bound mTvBalance first. The value is displayed with two decimals through
     * DecimalUtils.
     */
    public void setBalance(double balance) {
        // Kept as a double for the watcher's and checkAmount's comparisons; only the label shows
        // it formatted.
        this.balance = balance;
        String temp = String.valueOf(balance);
        this.mTvBalance.setText(DecimalUtils.toTwoDecimalString(temp));
    }

    /**
     * The keyboard is hidden before the base class handles dismissWithOutAnima() and dismiss(), using the input field's
     * window token.
     */
    @Override
    public void dismissWithOutAnima() {
        hideKeyboard();
        super.dismissWithOutAnima();
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    /**
     * Uses the input field's window token. If the service is not available, nothing is done.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(mEditInputMoney.getWindowToken(), 0);
    }


}
