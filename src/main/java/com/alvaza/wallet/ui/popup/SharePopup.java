/*
 * Presents a full-screen share sheet with wx, wx circle, qq and cancel entries. It shares either
 * an image or a web page, depending on shareType. A shareType of 0 means image mode, which uses
 * the stored bitmap, the stored callback run on an executor, or a freshly rendered bitmap for qq.
 * Any other value shares the title, text, url and thumbnail set by setShareData. Callers set data,
 * bitmap and callback before showing. Once dismissed, releaseResources recycles the stored bitmap
 * and removes the callback from the small executor, so reuse needs a new bitmap. The activity
 * passed in must be a BaseActivity.
 */
package com.alvaza.wallet.ui.popup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.executor.ExecutorProvider;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.alvaza.wallet.util.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {

    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;

    /**
     * Owned by the popup once set: releaseResources recycles it, so the caller must not draw it
     * after dismissal.
     */
    private Bitmap bitmap;
    /**
     * Run on the default executor for a wx circle image share, and also what releaseResources asks
     * the small executor to remove.
     */
    private Runnable callback;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private Bitmap shareThumb;
    /**
     * Defaults to 0, so without setShareType the popup is in image mode.
     */
    private int shareType;

    private BaseActivity baseActivity;

    /**
     * Only read in web page mode; each value is passed straight to ShareUtils.shareWebpage.
     */
    public void setShareData(String shareTitle, String shareText, String shareUrl, Bitmap shareThumb) {
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.shareThumb = shareThumb;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public SharePopup(Activity activity) {
        super(activity);
        // The cast throws unless the activity is a BaseActivity; showLoading is later called on
        // it.
        baseActivity = (BaseActivity)activity;
        setBackPressEnable(true);
        setDismissWhenTouchOutside(true);
        setPopupWindowFullScreen(true);

    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1.0F, 0.0F, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0.0F, 1.0F, 500);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_share, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cleanup also runs in the dismiss() override, so the bitmap and the queued callback are
        // released on either path.
        releaseResources();
    }

    /**
     * 回收图片资源，并移除待执行的任务
     */
    private void releaseResources(){
        // The null check lets this run from both dismiss() and onDismiss() without recycling the
        // same bitmap twice.
        if(null != bitmap){
            bitmap.recycle();
            bitmap = null;
        }
        if (null != callback) {
            ExecutorProvider.getSmallExecutor().remove(callback);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        releaseResources();
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }


    @OnClick({R.id.popup_share_layout_wx,R.id.popup_share_layout_wx_circle,R.id.popup_share_layout_qq,R.id.tv_cancel})
    void onClicks(View v) {

        // The same analytics event is logged for every entry, cancel included, before the switch.
        MobclickAgent.onEvent(v.getContext(),"share_picture");

        switch (v.getId()) {

            case R.id.popup_share_layout_wx:
                if (shareType == 0) {
                    // With no bitmap set, nothing is shared but the popup still calls dismissWithOutAnima().
                    if (null != bitmap) {
                        ShareUtils.shareImage(bitmap);
                    }
                } else {
                    // The last argument selects the destination: 0 here for wx, 1 below for wx
                    // circle.
                    ShareUtils.shareWebpage(shareTitle, shareText, shareUrl, shareThumb, 0);
                }
                dismissWithOutAnima();
                break;
            case R.id.popup_share_layout_wx_circle:
                if (shareType == 0) {
                    // Image mode on wx circle does not touch the stored bitmap here. It shows the
                    // activity's loading indicator and leaves the share to the callback.
                    baseActivity.showLoading();
                    ExecutorProvider.getDefaultExecutor().execute(callback);
                } else {
                    ShareUtils.shareWebpage(shareTitle, shareText, shareUrl, shareThumb, 1);
                }
                dismissWithOutAnima();
                break;
            case R.id.popup_share_layout_qq:
                if (shareType == 0) {
                    // The qq entry renders a fresh bitmap from view_share_picture rather than the
                    // stored one, and unlike the others does not call dismissWithOutAnima().
                    shareToQq(ShareUtils.createInviteBitmap(R.layout.view_share_picture));
                }
                break;
            case R.id.tv_cancel:
                dismissWithOutAnima();
                break;
        }
    }

    /**
     * Must be set before a wx circle tap in image mode, since that path hands it to the executor.
     */
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * setShareImage and setShareBitmap both route to setBitmap, so a bitmap passed through them is
     * also recycled on dismissal.
     */
    public void setShareImage(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setShareBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * showPopup and show both just call showPopupWindow.
     */
    public void showPopup() {
        showPopupWindow();
    }

    public void show() {
        showPopupWindow();
    }

    public void shareToQq(Bitmap bitmap) {

        // Without an installed qq app, a short toast is shown and nothing is saved.
        if(!AppUtils.isQQInstalled()){
            ToastUtils.showShort("请先安装QQ");
            return;
        }

        // Any exception from saving or launching is caught and dropped, so a failure shows no
        // message.
        try {
            ContentResolver contentResolver = App.getAppContext().getContentResolver();
            // insertImage writes the bitmap into the shared image store and returns its content
            // uri as a string, which becomes the stream extra; the title and description are left
            // null.
            String path = MediaStore.Images.Media.insertImage(contentResolver,
                    bitmap, null, null);
            Uri uri = Uri.parse(path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            // The explicit component sends the image straight to JumpActivity in the qq app
            // instead of a chooser. The top activity from ActivityStack starts it, not this
            // popup's activity.
            ComponentName cop = new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(cop);
            ActivityStack.getInstance().getTopActivity().startActivity(intent);
        } catch (Exception e) {

        }
    }
}
