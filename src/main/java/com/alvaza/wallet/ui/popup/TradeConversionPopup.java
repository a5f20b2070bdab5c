/*
 * Shows a popup where the user enters how many whole units of one currency to convert, previews
 * the converted total and passes the entry to a listener on commit. setCurrency sets currency,
 * rate, balance and maxAmount, which every later step reads. showPopupWindow passes the stored
 * currency back into setCurrency, so setCurrency must have run before showing. Each edit to the
 * amount field goes through onAmountChanged, which caps the entry, refreshes the preview and picks
 * the hint. onExchangeResult closes the popup and re-runs setCurrency so the limits and controls
 * are rebuilt.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.ExchangeResult;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.util.DecimalUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class TradeConversionPopup extends BasePopupWindow {

    @BindView(R.id.popup_trade_conversion_tv_target)
    TextView tvTarget;
    @BindView(R.id.popup_trade_conversion_tv_source)
    TextView tvSource;
    @BindView(R.id.popup_trade_conversion_tv_source_coin)
    TextView tvExchangeMax;
    @BindView(R.id.popup_trade_conversion_tv_total)
    TextView tvTotal;
    @BindView(R.id.popup_trade_conversion_ed_exchange_count)
    EditText edExchangeCount;
    @BindView(R.id.popup_trade_conversion_tv_tips)
    TextView tvHint;
    @BindView(R.id.popup_trade_conversion_tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;
    @BindView(R.id.iv_conversion_gold_or_pdc)
    ImageView mIvConversionGoldOrPdc;
    @BindView(R.id.tv_change_amount)
    TextView mTvChangeAmount;


    /**
     * Set only by setCurrency; compared with "PDC" and currencyName to choose the rate, labels and
     * the type sent on commit.
     */
    private String currency;
    /**
     * Parsed with Double.parseDouble in setCurrency, so it must hold a numeric string.
     */
    private String balance;
    /**
     * Read from a string resource once, when the class is initialised.
     */
    public static final String currencyName = AppUtils.getString(R.string.currency_name);
    private DecimalFormat format;//格式化对象
    /**
     * Set to 0.01 or 100 by setCurrency; the typed amount is multiplied by it for the preview and
     * the balance is divided by it for maxAmount.
     */
    private double rate;//兑换比率
    /**
     * balance divided by rate; for example a balance of "250" at rate 100 gives 2.5, and typing is
     * then capped at 2.
     */
    private double maxAmount;
    /**
     * May stay null, in which case commit does nothing.
     */
    private OnConversionSubmitListener listener;
    /**
     * Kept only to look up the InputMethodManager in hideKeyboard.
     */
    private Activity activity;

    public TradeConversionPopup(Activity context) {
        super(context);
        activity = context;
        setBackPressEnable(false);
        setAutoShowInputMethod(true);
        // US symbols make the decimal separator always '.', so Double.parseDouble can read the
        // output back; rounding DOWN truncates, e.g. 1.239 becomes "1.23".
        format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setExchangeListener(OnConversionSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Show and exit both use the base class's default scale animation; the exit variant passes
     * false.
     */
    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getDefaultScaleAnimation(false);
    }

    //bindView
    @Override
    public View onCreatePopupView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.popup_trade_conversion, null);
        // The @BindView fields are null until this bind has run, so nothing may touch them before
        // the popup view is created.
        ButterKnife.bind(this, v);
        edExchangeCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A minimum of 1 is passed, so an empty or zero entry always shows the minimum
                // hint.
                onAmountChanged(s,1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return v;
    }

    /**
     * Empty text counts as 0. Example with rate 0.01 and maxAmount 3.7, typing 5: the field is
     * reset to "3", which re-enters this method with 3 and hides the hint. The outer call then
     * shows 0.03 as the total and, since its own value 5 still exceeds maxAmount, ends by showing
     * the hint for a maximum of 3.
     */
    private void onAmountChanged(CharSequence s, int minAmount) {
        double value;
        if (TextUtils.isEmpty(s)) {
            value = 0;
        } else {
            value = Double.parseDouble(s.toString());
        }
        String amount = s.toString();
        int length = amount.length();

        // The extra label is visible only while the field is empty.
        if (length >= 1) {
            mTvChangeAmount.setVisibility(View.GONE);
        } else{
            mTvChangeAmount.setVisibility(View.VISIBLE);
        }

        if (length == 1 && amount.equals("0")) {
            // Clearing a lone "0" re-enters this method with empty text, so a leading zero cannot
            // stay in the field.
            edExchangeCount.setText("");
        }


        if (value > maxAmount){
            // Casting drops the fraction, so the cap is the largest whole amount the balance
            // covers.
            int nums = (int) maxAmount;
            String editVal = String.valueOf(nums);
            if (maxAmount < 1){
                editVal = "";
            }
            //重置为最大可兑换数量（setText 会再次触发文本监听）
            edExchangeCount.setText(editVal);
            //把光标移到末尾
            edExchangeCount.setSelection(editVal.length());
            // The preview uses the capped whole amount, not the typed value. After formatting it
            // is parsed back to a double, so a total such as 0.50 prints as "0.5".
            double pastAmount = Double.parseDouble(format.format(nums * rate));

            // Converting from "PDC" labels the total with currencyName; any other currency labels
            // it "PDC".
            if (currency.equals("PDC")) {
                tvTotal.setText(String.valueOf(pastAmount) + currencyName);
            } else {
                tvTotal.setText(String.valueOf(pastAmount) + "PDC");
            }

        }else {
            double pastAmount = Double.parseDouble(format.format(value * rate));
            if (currency.equals("PDC")) {
                tvTotal.setText(String.valueOf(pastAmount) + currencyName);
            } else {
                tvTotal.setText(String.valueOf(pastAmount) + "PDC");
            }
        }

        // The minimum check comes first, so an empty field shows the minimum hint rather than
        // hiding it.
        if (value < minAmount) {

            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("最小兑换量为" + minAmount + currency);
        } else if (value > maxAmount) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("最大兑换量不能超过" + (int) maxAmount + currency);
        } else {
            tvHint.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public View initAnimaView() {
        // Supplies the view with id popup_anima as the view the show and exit animations act on.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public EditText getInputView() {
        // Works with setAutoShowInputMethod(true) from the constructor.
        return edExchangeCount;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Runs after the base show and clears any earlier entry; setCurrency calls equals on the
        // stored currency, so that value must not be null.
        setCurrency(currency);
    }

    public void show() {
        showPopupWindow();
    }

    public void hide() {
        // Goes through the override below, so the keyboard is hidden too.
        dismissWithOutAnima();
    }

    @OnClick({R.id.iv_close, R.id.popup_trade_conversion_tv_commit})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissWithOutAnima();
                break;
            case R.id.popup_trade_conversion_tv_commit:
                if (listener != null) {
                    String amount = edExchangeCount.getText().toString();
                    if (!TextUtils.isEmpty(amount)) {
                        listener.onSubmit(amount, currency.equals("PDC") ? 2 + "" : 1 + "");
                    }
                }
                break;

        }
    }

    /**
     * Comparing with currencyName chooses between two setups: the PDC balance at rate 0.01, or the
     * USDC balance at rate 100. For example, a PDC balance of "5" gives maxAmount 500. Below 1,
     * the field and commit button are disabled and a shortage text is written to the hint; this
     * method does not change the hint's visibility. Returns this for chaining.
     */
    public TradeConversionPopup setCurrency(String currency) {
        this.currency = currency;
        tvTotal.setText("");
        tvTarget.setText("兑换" + currency);
        if (currency.equals(currencyName)) {
            mIvConversionGoldOrPdc.setImageResource(R.drawable.conversion_gold);
            tvSource.setText("可用PDC：");
            balance = UserInfoManager.getPdc();
            rate = 0.01;
        } else {
            tvSource.setText("可用" + AppUtils.getString(R.string.currency_name) + "：");

            mIvConversionGoldOrPdc.setImageResource(R.drawable.conversion_pdc);
            balance = UserInfoManager.getUsdc();
            rate = 100;
        }
        // Must come before the field is cleared: clearing fires the text watcher, which reads rate
        // and maxAmount.
        maxAmount = Double.parseDouble(balance) / rate;

        edExchangeCount.setText("");
        tvExchangeMax.setText(DecimalUtils.toTwoDecimalString(balance));
        if (maxAmount < 1) {
            edExchangeCount.setEnabled(false);
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundResource(R.drawable.shape_btn_enble_false_yellow);
            if (currency.equals("PDC")) {

                tvHint.setText("可用" + AppUtils.getString(R.string.currency_name) + "不足100");
            } else {
                tvHint.setText("可用PDC不足0.01");
            }

        } else {
            edExchangeCount.setEnabled(true);
            tvCommit.setBackgroundResource(R.drawable.selected_common_button_bg_pink);
            tvCommit.setEnabled(true);

        }

        return this;
    }

    @Override
    public void dismissWithOutAnima() {
        // The keyboard is hidden before the base dismiss, on both the animated and the
        // non-animated path.
        hideKeyboard();
        super.dismissWithOutAnima();
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    /**
     * 提交兑换后回调
     *
     * @param result {@link ExchangeResult} 兑换后用户的PDC与USDC数量
     */
    public void onExchangeResult(ExchangeResult result) {
        // Dismissing first hides the keyboard; the refresh then goes through setCurrency with the
        // current currency.
        dismiss();
        balance = currency.equals("PDC") ? result.getUsdc() : result.getPdc();

        setCurrency(currency);
        tvExchangeMax.setText(DecimalUtils.toTwoDecimalString(balance));

    }

    private void hideKeyboard() {
        // Uses the amount field's window token, so the view must already be bound; a null manager
        // is skipped.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edExchangeCount.getWindowToken(), 0);
        }
    }

    public interface OnConversionSubmitListener {

        /**
         * amount is the text exactly as typed; type is "2" or "1", chosen from currency in
         * onClicks.
         */
        void onSubmit(String amount, String type);
    }
}
