/*
 * Renders views to bitmaps and shares them through the WeChat SDK or WeChat's timeline share
 * screen. An invite bitmap is built by inflating a layout, filling in a QR code and invite code,
 * laying it out off screen at full screen size and drawing it onto a white bitmap. Image and
 * webpage shares compress a thumbnail to about 30 KB and send a request through App.wxApi, while
 * timeline shares save the bitmap to external storage and launch WeChat with the file attached.
 */
package com.alvaza.wallet.util;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.common.util.ActivityStack;
import com.alvaza.common.util.AppUtils;
import com.alvaza.common.util.LogUtils;
import com.alvaza.common.util.QrCodeUtils;
import com.alvaza.common.util.ToastUtils;
import com.alvaza.wallet.App;
import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtils {

    public static Bitmap createInviteBitmap(int layoutId) {
        // Inflated with no parent, so the view stays detached and must be measured and laid out by
        // hand below.
        View v = LayoutInflater.from(App.getAppContext()).inflate(layoutId, null, false);
        ImageView ivCode = v.findViewById(R.id.iv_qr_code);
        TextView tvInviteCode = v.findViewById(R.id.tv_invite_code);
        // If the layout lacks either view, nothing is filled in but the layout is still rendered.
        if (ivCode != null && tvInviteCode != null) {
            // The QR code is an 80 dp square for a fixed invite link.
            ivCode.setImageBitmap(QrCodeUtils.createQrCode("https://www.invite-page.example", AppUtils.dp2px(80.0F), AppUtils.dp2px(80.0F)));
            tvInviteCode.setText(UserInfoManager.getInviteCode());
        }
        layoutView(v, (int) AppUtils.getScreenWidth(), (int) AppUtils.getScreenHeight());
        return captureView(v);
    }

    /**
     * A detached view has no parent to run measure and layout; without this its width and height
     * stay 0 and Bitmap.createBitmap throws for a zero size. EXACTLY forces the given size, and
     * the final layout applies the measured size.
     */
    public static void layoutView(View v, int width, int height) {
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.layout(0, 0, width, height);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public static Bitmap captureView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // RGB_565 has no alpha and takes 2 bytes per pixel: a 1080 × 1920 view needs 4,147,200
        // bytes.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        // A new RGB_565 bitmap starts black, so the white fill keeps transparent parts of the view
        // white.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    private static byte[] compressThumbnail(Bitmap originBitmap) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        // Each side shrinks to a quarter, e.g. 1080 × 1920 becomes 270 × 480.
        Bitmap thumb = Bitmap.createScaledBitmap(originBitmap, width / 4, height / 4, true);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
        // The full-size JPEG is encoded only so its size can be logged.
        originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos1);
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        int options = 100;
        LogUtils.error("缩放前的图片大小" + bos1.toByteArray().length);
        LogUtils.error("缩放后的图片大小" + bos.toByteArray().length);
        // The loop runs while the data is at least 31 KB (integer division by 1024). Qualities
        // tried are 100, 90, down to 20, then 9; after 9 the counter drops to -2 and the loop
        // breaks, so the last result is returned even if still over the limit.
        while (bos.toByteArray().length / 1024 > 30) {  //循环判断如果压缩后图片是否大于30kb,大于继续压缩
            bos.reset();//重置bos即清空bos
            thumb.compress(Bitmap.CompressFormat.JPEG, options, bos);
            options -= 10;
            if (options <= 10)
                options--;
            if (options <= 0)
                break;
        }
        LogUtils.error("质量压缩后的图片大小" + bos.toByteArray().length + ",options" + options);
        return bos.toByteArray();
    }

    private static String buildTransaction(final String type) {
        // A null type gives the bare millisecond time; "img" gives "img" followed by the current
        // millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareImage(Bitmap bitmap) {
        // Only the installation check guards the send; App.wxApi must already be set up.
        if (!AppUtils.isWeChatInstalled()) {
            ToastUtils.showShort("请先安装微信");
        } else {
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;
            // The image object carries the full bitmap, while thumbData gets the compressed
            // quarter-size JPEG.
            mediaMessage.thumbData = compressThumbnail(bitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = mediaMessage;
            // The session scene sends to a chat rather than the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            App.wxApi.sendReq(req);
        }
    }

    public static void shareImageByType(Bitmap bitmap, int type) {
        // The cast assumes the top activity is a BaseActivity; it is used to hide the loading
        // indicator and to launch the share.
        BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
        if (!AppUtils.isWeChatInstalled()) {
            if (activity != null) {
                activity.hideLoading();
                ToastUtils.showShort("请先安装微信");
            }
            return;
        }
        File file = null;
        switch (type) {
            // Types 1 and 2 use fixed names and reuse a file already saved there, so the bitmap is
            // only written when no regular file exists yet; if the directory lookup returns null,
            // file stays null and the share goes ahead without an attachment.
            case 1:
                file = App.getAppContext().getExternalFilesDir("share_image_1.jpg");
                if (file != null && (!file.isFile() || !file.exists())) {
                    file = BitmapSaver.saveBitmap("share_image_1.jpg", bitmap);
                }
                break;
            case 2:
                file = App.getAppContext().getExternalFilesDir("share_image_2.jpg");
                if (file != null && (!file.isFile() || !file.exists())) {
                    file = BitmapSaver.saveBitmap("share_image_2.jpg", bitmap);
                }
                break;
            // Any other type writes a fresh file each time, named with the type number, e.g. 3
            // gives "share_image_3.jpg".
            default:
                file = BitmapSaver.saveBitmap("share_image_" + type + ".jpg", bitmap);
                break;
        }
        if (activity != null) {
            shareToTimeline(activity, file);
        } else {
            ToastUtils.showShort("分享失败");
        }
    }

    public static void shareToTimeline(BaseActivity activity, File f) {
        Intent intent = new Intent();
        // Explicit component for WeChat's timeline share screen; callers check installation first,
        // as shareImageByType does, since startActivity needs that component to exist.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The image is attached only for an existing regular file; otherwise the intent starts
        // without a stream.
        if (f != null && f.isFile() && f.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, App.getAppContext().getPackageName() + ".fileprovider", f);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            }
        }
        // NEW_TASK lets the share screen start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.hideLoading();
        activity.startActivity(intent);
    }

    public static void shareWebpage(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // Scene 0 keeps title and description apart, scene 1 joins them into the title with a
        // full-width colon, and any other value leaves both unset.
        if (scene == 0) {
            msg.title = title;
            msg.description = description;
        } else if (scene == 1) {
            msg.title = title + "：" + description;
            msg.description = description;
        }
        // thumb must be non-null, as compressThumbnail reads its size.
        msg.thumbData = compressThumbnail(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        App.wxApi.sendReq(req);
    }
}
