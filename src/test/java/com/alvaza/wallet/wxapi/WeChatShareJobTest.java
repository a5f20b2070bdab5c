/*
 * Runs the invite share through WalletHost with WeChat marked installed. It opens the invite from
 * the red-packet tab, taps the WeChat item, and inspects the request the host recorded as sent to
 * WeChat. The shared JPEG is decoded with BitmapFactory and read with ZXing to check its QR code.
 * WeChat's answers are fed back through host.weChatAnswers, and the resulting toasts and top
 * activity are checked.
 */
package com.alvaza.wallet.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The invite image goes to the WeChat SDK; WeChat's answer comes back to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareJobTest {

    @Rule public final WalletHost host = new WalletHost();

    /**
     * Decodes the JPEG to ARGB pixels, turns them into luminance and binarizes them for
     * QRCodeReader. ZXing's decode throws if no QR code is found, which fails the test.
     */
    private static String qrOf(byte[] jpeg) throws Exception {
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void inviteImageGoesToWeChatAndItsAnswerClosesTheShare() throws Exception {
        // WeChat is installed before the share, so the share goes through the SDK path the host
        // records.
        host.installWeChat();
        host.loginAs("13800000001").tap("=红包").tap("tv_invite_friend");
        host.tap("popup_share_layout_wx");
        // The share item no longer appears in the screen text once the sheet is closed.
        assertTrue(!host.screen().contains("[popup_share_layout_wx]")); // the share sheet closed
        assertEquals(1, host.sentToWeChat().size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) host.sentToWeChat().get(0);
        // WXSceneSession is a chat, not the moments feed.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("img"));
        // The thumbnail must stay within 30 * 1024 = 30720 bytes.
        assertTrue(req.message.thumbData.length <= 30 * 1024);
        // the screen-sized invite picture with its QR code to the invite page
        byte[] picture = ((WXImageObject) req.message.mediaObject).imageData;
        // The invite picture is screen-sized: 1080 px wide.
        assertEquals(1080, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
        assertEquals("https://www.invite-page.example", qrOf(picture));

        // Called once to drop the toasts raised so far, so the next call sees only the answer's
        // toast.
        host.newToasts();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        host.weChatAnswers(resp);
        assertEquals("[分享成功]", host.newToasts().toString());
        // After handling the answer, WXEntryActivity finishes and MainActivity is on top again.
        assertTrue(host.top() instanceof MainActivity); // WXEntryActivity closed itself
    }

    @Test
    public void eachShareOutcomeHasItsToastAndTheMiniProgramAnswerIsOnlyLogged() {
        // Four result codes, expected in order to give success, cancelled, failed and, for an auth
        // denial, an unknown-reason toast.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED, BaseResp.ErrCode.ERR_AUTH_DENIED};
        List<String> toasts = new ArrayList<>();
        for (int code : codes) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = code;
            host.weChatAnswers(resp);
            toasts.addAll(host.newToasts());
            // With nothing else started, the entry activity finishing leaves no top activity.
            assertEquals(null, host.top()); // it finished
        }
        assertEquals("[分享成功, 取消分享, 分享失败, 未知原因]", toasts.toString());

        // A mini-program answer leaves WXEntryActivity open and raises no toast.
        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.extMsg = "{}";
        host.weChatAnswers(mini);
        assertTrue(host.top() instanceof WXEntryActivity);
        assertTrue(host.newToasts().isEmpty());
    }
}
