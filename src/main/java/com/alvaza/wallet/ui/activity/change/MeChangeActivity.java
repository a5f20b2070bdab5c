/*
 * Balance screen that shows the loose-change and PDC totals from UserInfoManager, hosts
 * CoinListFragment and handles withdrawal. A withdraw tap branches on whether the user already
 * holds an exchange code: with one, the conversion popup opens when change is at least 1; without
 * one, a code is fetched from ChangeService and shown in ShowWithdrawCodePopup. Closing that popup
 * refreshes the change figure and, if the code was copied, offers to open a WeChat mini program.
 * The three popups are created in onInitData and dismissed in onDestroy.
 */
package com.alvaza.wallet.ui.activity.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.RefreshRedPacket;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.model.bean.WithdrawCodeBean;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.BaseObserver;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.RxRequestHelper;
import com.alvaza.wallet.net.api.ChangeService;
import com.alvaza.wallet.net.base.BaseObjectResponse;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.alvaza.wallet.ui.fragment.coin.CoinListFragment;
import com.alvaza.wallet.ui.popup.ConversionMoneyPopup;
import com.alvaza.wallet.ui.popup.HintPopup;
import com.alvaza.wallet.ui.popup.ShowWithdrawCodePopup;
import com.alvaza.wallet.util.DecimalUtils;
import com.alvaza.wallet.view.widget.TopCommonBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 我的零钱
 */
public class MeChangeActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_change_number)
    TextView mTvChangeNumber;
    @BindView(R.id.tv_PDC_number)
    TextView mTvPDCNumber;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_FAQ)
    TextView mTvFAQ;
    @BindView(R.id.fl_fragment_group)
    FrameLayout mFlFragmentGroup;
    /**
     * Created once in initPopups and reused. hintPopup serves both hints, and each show sets its
     * title, text and confirm listener again.
     */
    private HintPopup hintPopup;
    private ShowWithdrawCodePopup withdrawCodePopup;
    private ConversionMoneyPopup conversionPopup;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // Both totals are turned into strings and passed through DecimalUtils.toTwoDecimalString
        // before display.
        mTvChangeNumber.setText(DecimalUtils.toTwoDecimalString(String.valueOf(UserInfoManager.getLooseChange())));
        mTvPDCNumber.setText(DecimalUtils.toTwoDecimalString(String.valueOf(UserInfoManager.getPdc())));
        // Relies on activity_me_change containing R.id.top_bar. Otherwise topBar is null at this
        // point.
        topBar.setRightTvClickListener(new TopCommonBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                ConversionDetailActivity.start(MeChangeActivity.this);
            }
        });
        initPopups();
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_fragment_group, CoinListFragment.newInstance());
            transaction.commit();
        }
    }

    private void initPopups() {
        hintPopup = new HintPopup(this);
        withdrawCodePopup = new ShowWithdrawCodePopup(this);
        // On dismiss the change figure is re-read from UserInfoManager, because a successful code
        // request starts a remote refresh of the user data.
        withdrawCodePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChangeNumber.setText(DecimalUtils.toTwoDecimalString(String.valueOf(UserInfoManager.getLooseChange())));
                if (withdrawCodePopup.isCopied()) {

                    showMiniProgramHint();
                }
            }
        });
        conversionPopup = new ConversionMoneyPopup(this);
        conversionPopup.setSuccessListener(new ConversionMoneyPopup.ChangeSuccessListener() {
            @Override
            public void onChangeSuccess(UserInfoBean userInfo) {
                //改变零钱和PDC数值
                mTvChangeNumber.setText(DecimalUtils.toTwoDecimalString(String.valueOf(userInfo.getLooseChange())));
                mTvPDCNumber.setText(userInfo.getPdc());
            }
        });
        // For code 1017 the conversion popup is closed before the hint opens, so the two popups do
        // not overlap. Any other code shows msg as a toast.
        conversionPopup.setErrorListener(new ConversionMoneyPopup.ChangeCompleteListener() {

            @Override
            public void onChangeComplete(int code, String msg) {
                if (code == 1017) {
                    conversionPopup.dismiss();
                    showNoChangeHint();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected String getTopBarTitle() {
        return getResources().getString(R.string.my_property);
    }

    /**
     * Called through the debounced listeners set up by the view binding.
     */
    @OnClick({R.id.tv_withdraw, R.id.tv_FAQ})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_FAQ:
                ExplainActivity.startWithType(this, 1);
                break;
            case R.id.tv_withdraw:
                onWithdraw();
                break;
        }
    }


    private void onWithdraw() {
        // A value of 1 means a code is already held. RefreshRedPacket is posted before the balance
        // check, and the threshold is inclusive: 0.99 shows the hint, while 1.00 opens the popup.
        if (UserInfoManager.getHaveExchangeCode()==1) {
            EventBus.getDefault().post(new RefreshRedPacket());
            if(UserInfoManager.getLooseChange() >=1) {          //如果零钱足够
                conversionPopup.setBalance(UserInfoManager.getLooseChange());
                conversionPopup.showPopupWindow();
            }else{
                showNoChangeHint();
            }
        } else {
            // The request sends the current change amount. compose(bindToLifecycle()) ends it when
            // the screen is destroyed.
            showLoading();

            RxRequestHelper.setSubscribeToAndroidMainThread(RetrofitCollection.getInstance().getService(ChangeService.class)
                    .getWithDrawCode(UserInfoManager.getLooseChange()).compose(bindToLifecycle()), new BaseObserver<BaseObjectResponse<WithdrawCodeBean>>() {
                @Override
                public void onSuccess(BaseObjectResponse<WithdrawCodeBean> response) {
                    hideLoading();
                    // Data is present, so the code is marked as held locally, which sends the next
                    // withdraw tap down the conversion path. A remote refresh starts, and the code
                    // and amount are shown. With null data, only the loading dialog is hidden.
                    if(response.getData() != null) {
                        UserDataSource.getInstance().updateHaveExchangeCode(1);
                        UserDataSource.getInstance().getDataFromRemote(null);
                        withdrawCodePopup.setWithdrawCode(response.getData().getRedeemCode());
                        withdrawCodePopup.setWithdrawMoney(String.valueOf(response.getData().getCostMoney()));
                        withdrawCodePopup.showPopupWindow();
                    }
                }

                @Override
                public void onComplete(int code, String message) {
                    // Posts RefreshRedPacket and hides loading. Code 1017 shows the shortage hint;
                    // any other code shows the message as a toast.
                    EventBus.getDefault().post(new RefreshRedPacket());
                    hideLoading();
                    if(code == 1017) {
                        showNoChangeHint();
                    }else {
                        showToast(message);
                    }
                }

            });
        }
    }

    /**
     * 零钱不足弹窗
     */
    private void showNoChangeHint() {
        // The setters chain on the shared popup, replacing whatever the mini-program hint set
        // earlier.
        hintPopup.setTitle("\u96f6\u94b1\u4e0d\u8db3").setHint("\u62a2\u7ea2\u5305\u53ef\u4ee5\u83b7\u5f97\u96f6\u94b1\u54df\uff01").setGoText("\u524d \u5f80").
                setConfirmListener(new HintPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        hintPopup.dismissWithOutAnima();
                        // This screen is finished first, then MainActivity switches to the red
                        // packet tab (1) if it is still in the stack.
                        finish();
                        MainActivity activity = (MainActivity)ActivityStack.getInstance().getActivity(MainActivity.class);
                        if (activity != null) {
                            activity.selectTab(1);
                        }
                    }
                });
        hintPopup.showPopupWindow();
    }

    /**
     * 跳转小程序弹窗
     */
    private void showMiniProgramHint() {
        // On confirm it builds a release-type mini program request and sends it through App.wxApi.
        hintPopup.setTitle("\u8bf7\u786e\u8ba4").setHint("\u63d0\u73b0\u7801\u5df2\u590d\u5236\u6210\u529f\uff0c\n\u662f\u5426\u8df3\u8f6c\u5230\u5c0f\u7a0b\u5e8f\u63d0\u73b0\uff1f").setGoText("\u7acb\u5373\u8df3\u8f6c").
                setConfirmListener(new HintPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        hintPopup.dismiss();
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "gh_xxxxxxxxxxxx";
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        App.wxApi.sendReq(req);
                    }
                });
        hintPopup.showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        // Dismisses all three popups after the base teardown.
        super.onDestroy();
        withdrawCodePopup.dismiss();
        conversionPopup.dismiss();
        hintPopup.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_change;
    }
}
