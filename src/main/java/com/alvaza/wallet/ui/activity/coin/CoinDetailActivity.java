/*
 * Shows a coin detail card whose bottom-left label, top-bar right label and like group change with
 * a mode passed in the launch intent. start puts the mode in the "coinDetailType" extra, and
 * onHandleIntent reads it into coinType. The branches in onInitData and the click handlers read
 * coinType, so it must be set by then. Sharing renders a share image off screen with
 * createShareBitmap, once for the popup preview on the right button and again inside the popup's
 * callback, which passes it to ShareUtils.
 */
package com.alvaza.wallet.ui.activity.coin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.QrCodeUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.activity.trade.ApplyServiceActivity;
import com.alvaza.wallet.ui.activity.user.CoinServiceRecordActivity;
import com.alvaza.wallet.ui.popup.SharePopup;
import com.alvaza.wallet.util.ShareUtils;
import com.alvaza.wallet.view.CoinPublishDetail;
import com.alvaza.wallet.view.widget.TopCommonBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 币详情页面
 */
public class CoinDetailActivity extends BaseTopBarActivity {

    @BindView(R.id.Coin_Publish_Detail) CoinPublishDetail mCoinPublishDetail;
    @BindView(R.id.iv_coin_icon) CircleImageView mIvCoinIcon;
    @BindView(R.id.rl_coin_bg) RelativeLayout mRlCoinBg;
    @BindView(R.id.tv_bottom_btn_left) TextView mTvBottomBtnLeft;
    @BindView(R.id.tv_bottom_btn_right) TextView mTvBottomBtnRight;
    @BindView(R.id.tv_possess_number) TextView mTvPossessNumber;
    @BindView(R.id.tv_equivalent_PDC) TextView mTvEquivalentPDC;
    @BindView(R.id.iv_like_icon) ImageView mIvLikeIcon;
    @BindView(R.id.tv_like_number) TextView mTvLikeNumber;
    @BindView(R.id.ll_like_group) LinearLayout mLlLikeGroup;

    /**
     * Created once in onInitData; both its preview bitmap and its callback's bitmap come from
     * createShareBitmap.
     */
    private SharePopup sharePopup;

    // 详情页的功能类型
    // 1，前往交易；2，申请服务
    private int coinType;

    /**
     * The mode is expected to be 1 or 2; any other value leaves the layout's default texts and the
     * like group's enabled state untouched.
     */
    public static void start(Context context, int coinType) {
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra("coinDetailType", coinType);
        context.startActivity(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);

        // A missing extra yields 0, which matches no branch, so the screen keeps its layout
        // defaults and the mode-dependent clicks do nothing.
        coinType = intent.getIntExtra("coinDetailType", 0);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        setLightStatusBar(false);
        setLightTheme();

        // 按屏幕宽度以 375:240 的比例设置卡片高度
        ViewGroup.LayoutParams layoutParams = mRlCoinBg.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = (int) (AppUtils.getScreenWidth() / 375f * 240);
        // Example: a screen width of 360 gives 360 / 375 * 240 = 230.4, truncated to 230. The cast
        // requires mRlCoinBg's parent to be a LinearLayout, and requestLayout makes the new height
        // take effect.
        mRlCoinBg.requestLayout();

        sharePopup = new SharePopup(this);
        // The callback renders a new bitmap each time it runs, separate from the preview set on
        // button click, and passes 4 to ShareUtils as the share type.
        sharePopup.setCallback(new Runnable() {
            @Override
            public void run() {
                Bitmap shareImageBitmap = createShareBitmap();

                ShareUtils.shareImageByType(shareImageBitmap, 4);
            }
        });

        // Mode 1 enables the like group and mode 2 disables it, so in mode 2 taps on the group do
        // not reach onClicks.
        if (coinType == 1) {
            topBar.setRightText("历史");
            mTvBottomBtnLeft.setText("前往交易");
            mLlLikeGroup.setEnabled(true);
        } else if (coinType == 2) {
            topBar.setRightText("服务记录");
            mTvBottomBtnLeft.setText("申请服务");
            mLlLikeGroup.setEnabled(false);
        }

        topBar.setRightTvClickListener(new TopCommonBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // Only mode 2 opens the service record list from the right label.
                if (coinType == 1) {

                } else if (coinType == 2) {
                    CoinServiceRecordActivity.start(getContext());
                }
            }
        });
    }

    @OnClick({R.id.tv_bottom_btn_right, R.id.tv_bottom_btn_left, R.id.ll_like_group})
    public void onClicks(View v) {
        switch (v.getId()) {
        case R.id.ll_like_group:
            break;

        case R.id.tv_bottom_btn_left:
            // Mode 2 opens ApplyServiceActivity; other modes take no action here.
            if (coinType == 1) {

            } else if (coinType == 2) {
                ApplyServiceActivity.start(this);
            }
            break;

        case R.id.tv_bottom_btn_right:
            // A fresh bitmap is rendered on each tap, so the preview matches the share layout at
            // that moment.
            sharePopup.setShareBitmap(createShareBitmap());
            sharePopup.show();
            break;
        }
    }

    /**
     * Inflates share_coin_info with no parent and gives its card the same 375:240 height rule as
     * the on-screen card. It then fills the QR image if that view exists, lays the detached view
     * out at full screen size and captures it to a bitmap.
     */
    private Bitmap createShareBitmap() {
        View shareView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.share_coin_info, null, false);
        RelativeLayout shareLayout = (RelativeLayout) shareView.findViewById(R.id.rl_share_coin_bg);
        ViewGroup.LayoutParams lp = shareLayout.getLayoutParams();
        ((LinearLayout.LayoutParams) lp).height = (int) (AppUtils.getScreenWidth() / 375f * 240);
        shareLayout.requestLayout();

        CircleImageView shareCoinIcon = (CircleImageView) shareView.findViewById(R.id.iv_share_coin_icon);
        TextView shareCoinName = (TextView) shareView.findViewById(R.id.tv_share_coin_name);
        TextView shareCoinLike = (TextView) shareView.findViewById(R.id.tv_share_coin_like_number);
        TextView sharePublisher = (TextView) shareView.findViewById(R.id.tv_share_publisher);
        TextView sharePublishPrice = (TextView) shareView.findViewById(R.id.tv_share_publish_price);
        TextView sharePublishNumber = (TextView) shareView.findViewById(R.id.tv_share_publish_number);
        TextView sharePublishTime = (TextView) shareView.findViewById(R.id.tv_share_publish_time);
        ImageView shareQRCode = (ImageView) shareView.findViewById(R.id.iv_share_qr_code);
        // The QR view is optional in the share layout; when it is present it gets a square code
        // 150dp on each side.
        if (shareQRCode != null) {
          Bitmap qrBitmap = QrCodeUtils.createQrCode("https://www.share.example", AppUtils.dp2px(150f), AppUtils.dp2px(150f));
          shareQRCode.setImageBitmap(qrBitmap);
        }

        // An inflated view that was never attached has zero size, so it is laid out at screen
        // width and height before captureView draws it.
        ShareUtils.layoutView(shareView, (int) AppUtils.getScreenWidth(), (int) AppUtils.getScreenHeight());

        return ShareUtils.captureView(shareView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    protected String getTopBarTitle() {
        return "币详情";
    }
}
