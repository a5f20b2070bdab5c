/*
 * Invite screen that shows the user's invite code and a QR code, lets the user copy an invite
 * message to the clipboard, and shares a rendered invite image through SharePopup. onInitData
 * registers with EventBus, sizes the title image, builds the popup and fills in the code. A
 * ShareEvent delivered on the main thread then closes the popup and the loading indicator.
 * onDestroy unregisters and dismisses the popup, so it expects the popup created in onInitData to
 * exist by then.
 */
package com.alvaza.wallet.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.QrCodeUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.event.ShareEvent;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;
import com.alvaza.wallet.ui.popup.SharePopup;
import com.alvaza.wallet.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteActivity extends BaseTopBarActivity {

    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;

    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @BindView(R.id.invite_iv_title)
    ImageView ivTitle;

    @BindView(R.id.tv_share)
    TextView mTvShare;//分享按钮

    private SharePopup sharePopup;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPinkTheme();
        // The guard avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted so it runs once the view is attached; the height keeps a 750:200 ratio to screen
        // width, e.g. a 1080 px wide screen gives 1080 / 750 * 200 = 288 px.
        ivTitle.post(() -> {
            ViewGroup.LayoutParams params = ivTitle.getLayoutParams();
            params.height = (int) (AppUtils.getScreenWidth() / 750.0F * 200.0F);
            ivTitle.setLayoutParams(params);
        });
        initSharePopup();
        showInviteCode();
    }

    private void showInviteCode() {
        //设置二维码
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode("https://www.miner-app.example", AppUtils.dp2px(120.0F), AppUtils.dp2px(120.0F));

        //设置邀请码
        mTvInviteCode.setText(UserInfoManager.getInviteCode());

        mIvQrCode.setImageBitmap(qrCodeBitmap);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(ShareEvent event){
        sharePopup.dismiss();
        hideLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any loading indicator still showing once the activity is no longer visible.
        hideLoading();
    }

    private void initSharePopup() {
        sharePopup = new SharePopup(this);
        sharePopup.setCallback(new Runnable() {
            @Override
            public void run() {
                // The popup runs this callback, which rebuilds the invite bitmap from the share
                // layout and passes it to ShareUtils with share type 1.
                ShareUtils.shareImageByType(ShareUtils.createInviteBitmap(R.layout.view_share_picture), 1);
            }
        });
    }

    @OnClick({R.id.tv_share, R.id.tv_copy})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // The bitmap is rebuilt from the layout on every click, before the popup is shown.
                sharePopup.setBitmap(ShareUtils.createInviteBitmap(R.layout.view_share_picture));
                sharePopup.show();
                break;
            case R.id.tv_copy:
                // Records an analytics event, then copies a message built from the current
                // nickname and invite code plus the site links.
                MobclickAgent.onEvent(view.getContext(), "copy_invitation_code");
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (manager != null) {
                    ClipData data = ClipData.newPlainText(null, "我是" + UserInfoManager.getNickname()+"，邀请您一起来挖矿，"+"邀请码是：" + UserInfoManager.getInviteCode()+"，现金红包送不停，快来领取吧！"+"\n官网地址：https://miner-app.example\n网页版试玩：https://web.miner-app.example/");
                    manager.setPrimaryClip(data);
                }
                AppUtils.showShortToast("复制成功");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        sharePopup.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected String getTopBarTitle() {
        return "邀请好友";
    }
}
