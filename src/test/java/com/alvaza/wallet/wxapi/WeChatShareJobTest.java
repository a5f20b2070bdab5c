package com.alvaza.wallet.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alvaza.wallet.App;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** M6 and M2: the invite image goes to the WeChat SDK; WeChat's answer comes back to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareJobTest {

    @Rule public final WalletHost host = new WalletHost();

    private final IWXAPI sdk = App.wxApi;
    private final List<Object> sent = new ArrayList<>();

    @After
    public void realSdk() {
        App.wxApi = sdk;
    }

    /** WeChat is on the phone; the app's requests go to the real SDK, and a copy is kept here. */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0a0b")}; // not WeChat's own: the SDK sends nothing on
        shadowOf(WalletHost.app().getPackageManager()).installPackage(weChat);
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) sent.add(args[0]);
            return method.invoke(sdk, args);
        });
    }

    /** WeChat answers the app as it does, through the SDK's channel to <package>.wxapi.WXEntryActivity. */
    private void weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = WalletHost.app().getPackageName();
        args.content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        args.bundle = bundle;
        MMessageActV2.send(WalletHost.app(), args);
        host.settle();
    }

    private static String qrOf(byte[] jpeg) throws Exception {
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void inviteImageGoesToWeChatAndItsAnswerClosesTheShare() throws Exception {
        installWeChat();
        host.loginAs("13800000001").tap("=红包").tap("tv_invite_friend");
        host.tap("popup_share_layout_wx");
        assertTrue(!host.screen().contains("[popup_share_layout_wx]")); // the share sheet closed
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("img"));
        assertTrue(req.message.thumbData.length <= 30 * 1024);
        // the screen-sized invite picture with its QR code to the invite page
        byte[] picture = ((WXImageObject) req.message.mediaObject).imageData;
        assertEquals(1080, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
        assertEquals("https://www.invite-page.example", qrOf(picture));

        host.newToasts();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(resp);
        assertEquals("[分享成功]", host.newToasts().toString());
        assertTrue(host.top() instanceof MainActivity); // WXEntryActivity closed itself
    }

    @Test
    public void eachShareOutcomeHasItsToastAndTheMiniProgramAnswerIsOnlyLogged() {
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED, BaseResp.ErrCode.ERR_AUTH_DENIED};
        List<String> toasts = new ArrayList<>();
        for (int code : codes) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = code;
            weChatAnswers(resp);
            toasts.addAll(host.newToasts());
            assertEquals(null, host.top()); // it finished
        }
        assertEquals("[分享成功, 取消分享, 分享失败, 未知原因]", toasts.toString());

        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.extMsg = "{}";
        weChatAnswers(mini);
        assertTrue(host.top() instanceof WXEntryActivity);
        assertTrue(host.newToasts().isEmpty());
    }
}
