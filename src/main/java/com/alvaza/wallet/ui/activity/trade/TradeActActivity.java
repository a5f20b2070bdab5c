/*
 * Shows a trading-activity page: the jackpot total, the activity rule, period and next draw time,
 * total and personal trade volume, the user's share and claimable award, plus a receive button or
 * a countdown. onInitData fires four requests to TradeService, then a self-reposting runnable
 * polls the jackpot total and personal deal info every 5 seconds until onDestroy removes it. The
 * receive state returned by loadShowStatus decides which of the placeholder, countdown group and
 * receive button are visible. When the countdown ends, or an award request finishes, the activity
 * info and receive state are fetched again.
 */
package com.alvaza.wallet.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.LogUtils;
import com.alvaza.common.view.widget.countdownview.CountdownView;
import com.alvaza.wallet.R;
import com.alvaza.wallet.util.DateUtils;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.model.bean.TradeActBean;
import com.alvaza.wallet.model.bean.TradeActDealInfoBean;
import com.alvaza.wallet.model.bean.TradeActGetAwardStateBean;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.TradeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.activity.redpacket.ShareRedPacketActivity;
import com.alvaza.wallet.view.FitTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TradeActActivity extends BaseTopBarActivity {
    //奖池合计
    @BindView(R.id.tv_jackpot_total)
    FitTextView tvJackpotTotal;
    //规则
    @BindView(R.id.tv_act_rule)
    TextView tvActRule;
    //活动周期
    @BindView(R.id.tv_persist_time)
    TextView tvPersistTime;
    //下期开奖时间
    @BindView(R.id.tv_next_lottery_time)
    TextView tvNextLotteryTime;
    //交易总量
    @BindView(R.id.tv_current_volume)
    TextView tvCurrentVolume;
    // 我的交易量
    @BindView(R.id.my_volume)
    TextView myVolume;
    /**
     * Holds the user's ratio, formatted by formatVolume with a percent sign appended.
     */
    @BindView(R.id.occupy_jackpot_percentage)
    TextView occupyJackpotPercentage;
    //我的可领取奖励
    @BindView(R.id.tv_my_can_get_award)
    FitTextView tvMyCanGetAward;
    /**
     * Visible only when the receive state is 0; a click runs receiveAward.
     */
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    /**
     * Started with the status value whenever the receive state is neither -1 nor 0; its end
     * listener reloads the page state.
     */
    @BindView(R.id.countdown_view)
    CountdownView countdownView;
    @BindView(R.id.ll_countdown_view_group)
    LinearLayout llCountdownViewGroup;
    @BindView(R.id.view_placeholder)
    View mViewPlaceholder;

    /**
     * Polling task that reloads the jackpot total and deal info and then reschedules itself on the
     * main handler.
     */
    private Runnable refreshRunnable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_act;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TradeActActivity.class));
    }

    @Override
    protected String getTopBarTitle() {
        // No title text; onInitData makes the top bar background transparent instead.
        return null;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        topBar.setBg(R.color.transparent);
        // The runnable reads the field when it reposts, so the field must hold it before the first
        // postDelayed, as it does here.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadPondTotal();
                loadPersonDealInfo();
                getMainHandler().postDelayed(refreshRunnable, 5 * 1000);
            }
        };
        //获取普通数据
        loadTradeAct();
        loadPondTotal();
        loadPersonDealInfo();
        loadShowStatus();
        // Once the countdown runs out, the activity info and receive state are fetched again,
        // which usually swaps the countdown for the receive button or hides both.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                loadTradeAct();
                loadShowStatus();
            }
        });
        // The first poll runs 5 seconds after the initial loads, so the screen is not fetched
        // twice at once.
        getMainHandler().postDelayed(refreshRunnable, 5 * 1000);
    }

    @OnClick({R.id.tv_receive})
    void onClicks(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_receive) {
            receiveAward();
        }
    }

    /**
     * Claims the award, then refreshes the activity info and receive state on both the success and
     * the error-message callback so the button reflects the new state.
     */
    private void receiveAward() {
        showLoading();
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(TradeService.class)
                .receiveAward(), new BaseObserver<BaseObjectResponse<String>>() {
            @Override
            public void onSuccess(BaseObjectResponse<String> response) {
                hideLoading();
                loadTradeAct();
                loadShowStatus();
                // Only a non-null result opens the share screen, with that result and a fixed
                // currency label.
                if (response.getData() != null) {
                    ShareRedPacketActivity.start(TradeActActivity.this,
                            response.getData(), "金币");
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
                loadTradeAct();
                loadShowStatus();
                // Shows the server's error text and then clears the loading indicator.
                showToast(errorMsg);
                hideLoading();
            }
        });
    }


    /**
     * Fetches the rule, start/end times and next draw time; failures leave the text views
     * unchanged.
     */
    private void loadTradeAct() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(TradeService.class)
                .getTradeAct()
                .compose(bindUntilEvent(ActivityEvent.DESTROY)), new BaseObserver<BaseObjectResponse<TradeActBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<TradeActBean> response) {
                TradeActBean tradeActBean = response.getData();
                if (tradeActBean != null) {
                    tvActRule.setText(tradeActBean.getActivityRule());

                    // Both timestamps use the same pattern, joined by a separator, for example two
                    // times rendering as 2024/01/01 00:00 and 2024/01/31 23:59.
                    String timeString = DateUtils.formatTimestampString(
                            tradeActBean.getStartTime(), "yyyy/MM/dd HH:mm")
                            + " 到 " +
                            DateUtils.formatTimestampString(
                                    tradeActBean.getEndTime(), "yyyy/MM/dd HH:mm");
                    tvPersistTime.setText(timeString);

                    // A digits-only value is treated as a timestamp and formatted; any other
                    // value, such as a status phrase, is shown as sent.
                    if (TextUtils.isDigitsOnly(tradeActBean.getNextStartLottoTime())) {
                        tvNextLotteryTime.setText(DateUtils.formatTimestampString(
                                tradeActBean.getNextStartLottoTime(),
                                "yyyy/MM/dd HH:mm"));
                    } else {
                        tvNextLotteryTime.setText(tradeActBean.getNextStartLottoTime());
                    }
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Polled every 5 seconds; the jackpot figure is reduced to an integer string by DecimalUtils.
     */
    private void loadPondTotal() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(TradeService.class)
                .getPondTotal()
                .compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<String>>() {
            @Override
            public void onSuccess(BaseObjectResponse<String> response) {
                if (response.getData() != null) {
                    // The null check covers a response arriving after the view fields have been
                    // cleared by unbind.
                    if (tvJackpotTotal != null)
                        tvJackpotTotal.setText(DecimalUtils.toIntegerString(response.getData()));
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Every figure goes through formatVolume, so each must be a numeric string. Otherwise the BigDecimal
     * constructor throws.
     */
    private void loadPersonDealInfo() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                .getService(TradeService.class)
                .getPersonDealInfo()
                .compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<TradeActDealInfoBean>>() {
            @Override
            public void onSuccess(BaseObjectResponse<TradeActDealInfoBean> response) {
                // All four figures come from one response and are updated together.
                if (response.getData() != null) {
                    tvCurrentVolume.setText(formatVolume(response.getData().getDealTotal()));
                    myVolume.setText(formatVolume(response.getData().getPersonDealTotal()));
                    occupyJackpotPercentage.setText(formatVolume(response.getData().getRatio()) + "%");
                    tvMyCanGetAward.setText(formatVolume(response.getData().getCanReceive()));
                }
            }

            @Override
            public void onComplete(int errorCode, String errorMsg) {
            }
        });
    }


    private void loadShowStatus() {
        RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance()
                        .getService(TradeService.class)
                        .getTradeActShowStatus()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)),
                new BaseObserver<BaseObjectResponse<TradeActGetAwardStateBean>>() {
                    @Override
                    public void onSuccess(BaseObjectResponse<TradeActGetAwardStateBean> objectBaseObjectResponse) {
                        if (objectBaseObjectResponse.getData() != null) {
                            // Status -1 hides the whole receive area, 0 shows the receive button,
                            // and any other value starts the countdown with that value.
                            long status = objectBaseObjectResponse.getData().getStatus();
                            LogUtils.error("领取状态：" + status);
                            // -1: nothing shown, 0: award can be received, otherwise: countdown time
                            if (status == -1) {
                                mViewPlaceholder.setVisibility(View.GONE);
                                llCountdownViewGroup.setVisibility(View.GONE);
                                tvReceive.setVisibility(View.GONE);
                            } else if (status == 0) {
                                mViewPlaceholder.setVisibility(View.VISIBLE);
                                llCountdownViewGroup.setVisibility(View.GONE);
                                tvReceive.setVisibility(View.VISIBLE);
                            } else {
                                mViewPlaceholder.setVisibility(View.VISIBLE);
                                llCountdownViewGroup.setVisibility(View.VISIBLE);
                                tvReceive.setVisibility(View.GONE);
                                // The countdown is started and then made visible; the group around
                                // it was made visible just before.
                                countdownView.start(status);
                                countdownView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A response without data hides the receive area, the same as status
                            // -1.
                            mViewPlaceholder.setVisibility(View.GONE);
                            llCountdownViewGroup.setVisibility(View.GONE);
                            tvReceive.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onComplete(int errorCode, String errorMsg) {
                        // A failed request also hides the receive area rather than keeping a stale
                        // button or countdown.
                        mViewPlaceholder.setVisibility(View.GONE);
                        llCountdownViewGroup.setVisibility(View.GONE);
                        tvReceive.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Formats a numeric string with thousands grouping and at most four fraction digits; for
     * example "1234567.123456" becomes "1,234,567.1235" and "12.5000" becomes "12.5".
     */
    public String formatVolume(String number) {
        return formatNumber(",###.####", new BigDecimal(number));
    }

    public String formatNumber(String fmtStr, BigDecimal num) {
        // The BigDecimal is passed on as a double, so figures with more precision than a double
        // can hold are rounded before formatting.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(fmtStr);
        return df.format(num.doubleValue());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback ends the 5-second polling loop, since each run only
        // schedules the next one.
        if (refreshRunnable != null) {
            getMainHandler().removeCallbacks(refreshRunnable);
        }

        // Stops and resets the countdown along with the polling loop when the activity is
        // destroyed.
        if (countdownView != null) {
            countdownView.stop();
            countdownView.reset();
        }
    }
}
