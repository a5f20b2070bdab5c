/*
 * Shows the text that the answer page passes in, and offers buttons to share or go back. A share
 * renders an off-screen layout with a QR code and the same text into a bitmap and hands it to
 * ShareUtils. Each button press sets hasShared, and the next onResume closes the page.
 */
package com.alvaza.wallet.ui.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.QrCodeUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.executor.ExecutorProvider;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 问题树分支的叶子结点页面
 */
public class TreeAnswerEndingActivity extends BaseTopBarActivity {

    @BindView(R.id.View_status_bar_bg)
    View mViewStatusBarBg;
    @BindView(R.id.tv_ending_content)
    TextView mTvEndingContent;

    /**
     * The message from the intent. It is shown on screen and repeated on the share image.
     */
    private String content;
    private Runnable shareTask;
    /**
     * Set by every button, including back and the unopened one. It makes the next onResume finish
     * the page.
     */
    private boolean hasShared;

    public static void start(Context context, String content) {
        Intent i = new Intent(context, TreeAnswerEndingActivity.class);
        i.putExtra("content", content);
        context.startActivity(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        content = intent.getStringExtra("content");
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mTvEndingContent.setText(content);
        if (Build.VERSION.SDK_INT >= 19) {
            mViewStatusBarBg.setVisibility(View.VISIBLE);
        } else {
            mViewStatusBarBg.setVisibility(View.GONE);
        }
        // Runs on a background executor, so building the bitmap does not block the UI thread for
        // that share option.
        shareTask = new Runnable() {
            @Override
            public void run() {
                ShareUtils.shareImageByType(createShareBitmap(), 3);
            }
        };
    }

    private Bitmap createShareBitmap() {
        // The layout is inflated with the app context and no parent, so it is never added to the
        // window.
        View shareView = LayoutInflater.from(App.getAppContext())
                .inflate(R.layout.share_activity_answer_ending, null, false);
        ImageView iv = shareView.findViewById(R.id.iv_share_qr_code);
        TextView tv = shareView.findViewById(R.id.tv_share_ending_content);
        // If either view is missing from the layout, the bitmap is still captured, just without
        // the code and text.
        if (iv != null && tv != null) {
            iv.setImageBitmap(QrCodeUtils.createQrCode("https://www.share-page.example",
                    AppUtils.dp2px(150.0F), AppUtils.dp2px(150.0F)));
            tv.setText(content);
        }
        //我们采取分享时候再截屏并处理
        ShareUtils.layoutView(shareView, (int) AppUtils.getScreenWidth(),
                (int) AppUtils.getScreenHeight());
        //绘制出来的bitMap
        return ShareUtils.captureView(shareView);
    }

    @OnClick({R.id.tv_back_red_packet_plaza, R.id.share_red_packet_layout_share_wx,
            R.id.share_red_packet_layout_share_wx_circle, R.id.share_red_packet_layout_share_qq})
    public void onViewClicked(View view) {
        // The share event is logged for every button, including back.
        MobclickAgent.onEvent(this, "red_packet_get_share");
        hasShared = true;
        switch (view.getId()) {
            case R.id.tv_back_red_packet_plaza:
                finish();
                break;
            case R.id.share_red_packet_layout_share_wx:
                // This share builds its bitmap on the calling UI thread.
                ShareUtils.shareImage(createShareBitmap());
                break;
            case R.id.share_red_packet_layout_share_wx_circle:
                //在线程中生成图片并分享
                showLoading();
                // Sends shareTask to the small executor; onDestroy removes it if it has not
                // started.
                ExecutorProvider.getSmallExecutor().execute(shareTask);
                break;
            case R.id.share_red_packet_layout_share_qq:
                ToastUtils.showShort("暂未开放");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //分享后回到该页面时关闭该页面
        if (hasShared) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExecutorProvider.getSmallExecutor().remove(shareTask);
    }


    @Override
    protected String getTopBarTitle() {
        // Returns null as the top-bar title, unlike the answer page's empty string.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_ending;
    }


}
