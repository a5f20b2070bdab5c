package com.alvaza.wallet.host;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.model.MarketCoin;
import com.alvaza.wallet.util.Settings2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start (not a test; run by tools/start.sh): launches the app from its manifest against the
 * stand-in server, prints the screen, then performs each action (README "Start the app") and prints
 * the screen again. The actions come from the system property start.actions (separated by ';'),
 * else from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void run() throws Exception {
        WalletHost.server().echo = true;
        System.out.println("stand-in server: " + WalletHost.baseUrl());
        System.out.print(host.launch().screen());
        System.out.print(host.waitNetwork().screen());
        String given = System.getProperty("start.actions");
        List<String> actions = new ArrayList<>();
        if (given != null) actions.addAll(Arrays.asList(given.split(";")));
        BufferedReader in = given == null ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)) : null;
        for (int i = 0; ; i++) {
            String line = in != null ? in.readLine() : i < actions.size() ? actions.get(i) : null;
            if (line == null) break;
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                act(host, line);
            } catch (RuntimeException e) {
                System.out.println("(failed) " + e);
                e.printStackTrace();
            }
            for (; weChatSeen < host.sentToWeChat().size(); weChatSeen++) System.out.println("(to WeChat) " + weChat(host.sentToWeChat().get(weChatSeen)));
            System.out.print(host.screen());
        }
    }

    private static int pushes, weChatSeen;
    private static Notification latest;

    /** What the app handed to WeChat: a picture for a chat or 朋友圈, or a screen of WeChat's that it opens. */
    private static String weChat(Object req) {
        if (req instanceof Intent) return "opens " + ((Intent) req).getComponent().getShortClassName() + " with " + ((Intent) req).getParcelableExtra(Intent.EXTRA_STREAM);
        SendMessageToWX.Req send = req instanceof SendMessageToWX.Req ? (SendMessageToWX.Req) req : null;
        if (send == null || !(send.message.mediaObject instanceof WXImageObject)) return req.getClass().getName();
        byte[] image = ((WXImageObject) send.message.mediaObject).imageData;
        Bitmap picture = BitmapFactory.decodeByteArray(image, 0, image.length);
        return (send.scene == SendMessageToWX.Req.WXSceneTimeline ? "朋友圈" : "微信") + ": a picture " + picture.getWidth() + "x" + picture.getHeight();
    }

    private static void act(WalletHost host, String line) {
        String[] word = line.split("\\s+", 3);
        switch (word[0]) {
            case "tap":
                String[] target = word[1].split("#");
                host.tap(target[0], target.length > 1 ? Integer.parseInt(target[1]) : 0).waitNetwork();
                break;
            case "type":
                String text = word.length > 2 ? word[2] : "";
                if (text.startsWith("sms:")) text = WalletHost.server().lastSmsCode(text.substring(4));
                host.type(word[1], text);
                break;
            case "photo":
                host.answerPicture(new java.io.File(word[1])).waitNetwork();
                break;
            case "enter":
                host.enter(word[1]).waitNetwork();
                break;
            case "swipe":
                String[] row = word[1].split("#");
                host.swipe(row[0], row.length > 1 ? Integer.parseInt(row[1]) : 0, -WalletHost.app().getResources().getDisplayMetrics().widthPixels / 2).waitNetwork();
                break;
            case "back":
                host.back().waitNetwork();
                break;
            case "wait":
                host.waitNetwork();
                break;
            case "time":
                host.elapse((long) (Double.parseDouble(word[1]) * 1000)).waitNetwork();
                break;
            case "open":
                // a screen that nothing in the app starts (WalletActivity): from its manifest entry
                ComponentName screen = new ComponentName(WalletHost.app(), word[1].startsWith(".") ? WalletHost.app().getPackageName() + word[1] : word[1]);
                try {
                    WalletHost.app().getPackageManager().getActivityInfo(screen, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalArgumentException("not in the manifest: " + screen.getClassName());
                }
                Intent open = new Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "open .ACTIVITY coin NAME": with the "coin" extra the trade screens take, that coin of the market's last quotes
                if (word.length > 2 && word[2].startsWith("coin ")) {
                    for (MarketCoin.CoinInfo coin : EventBus.getDefault().getStickyEvent(MarketCoin.class).getCoinInfos()) {
                        if (coin.getName().equalsIgnoreCase(word[2].substring(5).trim())) open.putExtra("coin", coin);
                    }
                }
                // "open .ACTIVITY answer ID": the racing quiz's answerId and the first topic that round ID gives
                if (word.length > 2 && word[2].startsWith("answer ")) {
                    int round = Integer.parseInt(word[2].substring(7).trim());
                    open.putExtra("answerId", round).putExtra("treeTopicData", WalletHost.firstTopic(round));
                }
                WalletHost.app().startActivity(open);
                host.waitNetwork();
                break;
            case "newversion":
                // a newer version is published: Settings2's environment (nothing in the app sets it) goes above the version code
                Settings2.getInstance().setEnvironment(AppUtils.getAppVersionCode() + 1);
                break;
            case "launch":
                // the launcher icon again (after back closed the app); "launch debug": as a debug build,
                // whose welcome screen first offers the server picker
                if (word.length > 1 && word[1].equals("debug")) AppUtils.isDebug = true;
                host.launch().waitNetwork();
                break;
            case "elsewhere":
                // PHONE logs in on another device (a client of its own): the app's session is replaced
                elsewhere("api/account/login/sendSmsCodeNew", "mobile=" + word[1], null);
                elsewhere("api/account/login/bySmsCode", "area=%2B086&device=other&mobile=" + word[1]
                        + "&smsCode=" + WalletHost.server().lastSmsCode(word[1]), null);
                break;
            case "expire":
                // the app's session ends on the server (its logout call, sent from outside the app)
                elsewhere("api/account/login/out", "", UserInfoManager.getToken());
                break;
            case "push":
                // a push message arrives (title, then text), handed to the app's receiver as the push stand-in does
                latest = host.push("start" + ++pushes, word[1], word.length > 2 ? word[2] : "");
                System.out.println(latest == null ? "(no notification)" : "(notification) " + latest.extras.getString(Notification.EXTRA_TITLE) + ": " + latest.extras.getString(Notification.EXTRA_TEXT));
                break;
            case "notification":
                // the latest notification is tapped
                host.tap(latest);
                break;
            case "wechat":
                // WeChat is installed on the phone: shares go to the WeChat SDK (printed as "(to WeChat)")
                host.installWeChat();
                break;
            case "wechatreply":
                // WeChat answers the app: ok (shared) or cancel (the user went back)
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = word[1].equals("ok") ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                host.weChatAnswers(resp).waitNetwork();
                break;
            case "sms":
                System.out.println("SMS code for " + word[1] + ": " + WalletHost.server().lastSmsCode(word[1]));
                break;
            default:
                System.out.println("actions: tap ID[#N] | type ID TEXT | enter ID | photo FILE | swipe ID[#N] | back | wait | time SECONDS | sms PHONE | open .ACTIVITY [coin NAME|answer ID] | launch [debug] | elsewhere PHONE | expire | newversion | push TITLE TEXT | notification | wechat | wechatreply ok|cancel");
        }
    }

    /** A request to the stand-in from another client than the app. */
    private static void elsewhere(String path, String form, String token) {
        try {
            HttpURLConnection request = (HttpURLConnection) new URL(WalletHost.baseUrl() + path).openConnection();
            request.setDoOutput(true);
            if (token != null) request.setRequestProperty("token", token);
            request.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            request.getResponseCode();
            request.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
