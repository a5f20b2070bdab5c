/*
 * Walks the screens under the 我 tab through the WalletHost rule, which logs in, taps views by id
 * or by text prefixed with "=", waits for network calls and reads toasts and the server's request
 * log. Each test starts from a fresh login and checks the top activity, visible text and logged
 * requests: the avatar upload and its fetches, message detail and reward claiming, the invite copy
 * and share prompts, and the version check with its download. The last test changes the Settings2
 * environment value, which the app compares with the installed version, and restores it in a
 * finally block so that the setting cannot carry into later tests.
 */
package com.alvaza.wallet.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.util.Settings2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The profile and its avatar, the messages, the invite and 关于我们 with its download, reached from the 我 tab. */
@RunWith(RobolectricTestRunner.class)
public class UserJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedUploadedAndShown() {
        host.loginAs("13800000001").tap("=我").tap("rl_top").waitNetwork();
        assertTrue(host.top() instanceof UserInfoActivity);
        assertEquals("小明 13800000001 王小明 110101199001011234", host.text("tv_user_nickname") + " " + host.text("tv_user_account_number")
                + " " + host.text("tv_user_name") + " " + host.text("tv_user_identity"));
        // the gallery gives a picture, the cropper its square
        host.tap("rl_head_icon").tap("tv_photo_album").answerPicture(new File("src/main/res/drawable/banner_default.png"));

        // compressed, uploaded; the address the stand-in answers is shown here, full size and on 我
        for (int i = 0; i < 40 && UserInfoManager.getUserIcon().isEmpty(); i++) host.waitNetwork().elapse(500);
        String icon = UserInfoManager.getUserIcon();
        assertTrue(icon, icon.startsWith(WalletHost.baseUrl() + "files/icon/"));
        host.tap("civ_head_icon").waitNetwork();
        assertTrue(host.top() instanceof HeadIconActivity);
        host.back().back().waitNetwork();
        // The prefix is built from the icon's path after the base URL plus the 200 status, so only
        // successful fetches of that exact file are counted.
        String get = "GET /" + icon.substring(WalletHost.baseUrl().length()) + " -> 200";
        // 3 is one fetch each from the profile, the full-size HeadIconActivity and the 我 tab after
        // going back twice.
        assertEquals(3, WalletHost.server().log().stream().filter(l -> l.startsWith(get)).count());
    }

    @Test
    public void messagesOpenTheirDetailPayTheirAwardAndAreCleared() {
        host.loginAs("13800000001").tap("=我").tap("rl_me_message").waitNetwork();
        assertEquals("活动公告", host.text("item_personal_msg_tv_title"));
        assertEquals("查看详情", host.text("item_personal_msg_tv_detail"));
        assertEquals("新手奖励", host.text("item_personal_msg_tv_title", 1));

        // The extra 500 ms lets ExplainActivity load the fetched detail into its WebView before
        // the page is read.
        host.tap("item_personal_msg_layout_info").waitNetwork().elapse(500);
        assertTrue(host.top() instanceof ExplainActivity);
        assertEquals("消息详情", host.text("tv_title"));
        // its HTML, fetched by modelId, is wrapped into a page
        String page = shadowOf((WebView) host.view("explain_webview")).getLastLoadDataWithBaseURL().data;
        // Only the start and the end of the page are pinned: the UTF-8 meta header and a
        // device-width viewport, then the fetched HTML as the body.
        assertTrue(page, page.startsWith("<html><header><meta charset=\"utf-8\"/>") && page.contains("width=device-width"));
        assertTrue(page, page.endsWith("<body><h3>交易大赛</h3><p>活动期间按成交额瓜分奖池。</p></body></html>"));

        host.back().tap("item_personal_msg_tv_receipt").waitNetwork();
        // trim() drops padding around the text, so only the sign and the amount are compared.
        assertEquals("+ 3", host.text("layout_bonus_tv_reward_count").trim());
        // three answer cards, credited: the home screen's polling brings the profile
        host.tap("tv_go").elapse(5000).waitNetwork();
        // This reads the stored profile, not the screen, so it passes only once the polled profile
        // reply has been saved into UserInfoManager.
        assertEquals(13, UserInfoManager.getGoldCoin());
        // With the award taken, no claim label is left anywhere on the screen.
        assertFalse(host.screen().contains("领取"));

        host.tap("tv_right");
        assertEquals("确认清理消息?", host.text("tv_hint"));
        // In this confirm dialog tv_cancel is the button that goes ahead with clearing, as the
        // vanished 新手奖励 entry then shows.
        host.tap("tv_cancel").waitNetwork();
        assertFalse(host.screen().contains("新手奖励"));
    }

    @Test
    public void theInviteCopiesItsTextAndOffersTheShareChoices() {
        host.loginAs("13800000001").tap("=我").tap("rl_me_invite");
        assertEquals("MING01", host.text("tv_invite_code"));
        assertTrue(((ImageView) host.view("iv_qr_code")).getDrawable() != null);
        // Drains earlier toasts, so the list compared after copying holds only the copy
        // confirmation.
        host.newToasts();
        host.tap("tv_copy");
        ClipboardManager clipboard = (ClipboardManager) WalletHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text embeds the profile's nickname and invite code together with fixed site
        // addresses.
        assertEquals("我是小明，邀请您一起来挖矿，邀请码是：MING01，现金红包送不停，快来领取吧！\n官网地址：https://miner-app.example\n网页版试玩：https://web.miner-app.example/",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[复制成功]", host.newToasts().toString());

        host.tap("tv_share").tap("popup_share_layout_wx");
        // Neither share app is installed on the test device, so each choice only toasts a request
        // to install it.
        assertEquals("[请先安装微信]", host.newToasts().toString());
        host.tap("tv_share").tap("popup_share_layout_qq");
        assertEquals("[请先安装QQ]", host.newToasts().toString());
    }

    @Test
    public void aboutUsDownloadsTheUpdateWhenTheEnvironmentIsAboveTheVersion() throws Exception {
        try {
            Settings2.getInstance().setEnvironment(2); // a version above the installed one (1)
            host.loginAs("13800000001").tap("=我");
            // The red dot on the about entry shows before the screen is opened, because the
            // environment is set above the installed version.
            assertEquals(View.VISIBLE, host.top().findViewById(R.id.iv_about_us_remind_red_dot).getVisibility());
            host.tap("rl_about_us");
            assertTrue(host.top() instanceof AboutUsActivity);
            assertEquals("当前版本：1.0.0", host.text("about_us_tv_version"));
            assertEquals(View.VISIBLE, host.view("about_us_iv_update_red_dot").getVisibility());
            host.tap("about_us_layout_update");
            assertTrue(host.view("progress_bar").isShown()); // DownloadHintPopup
            // the host runs the UpdateService the screen started: it fetches the stand-in's file
            List<String> toasts = new ArrayList<>();
            // Polls at most 20 network rounds and keeps every toast, because other toasts can come
            // before the completion toast.
            for (int i = 0; i < 20 && !toasts.contains("下载完成"); i++) toasts.addAll(host.waitNetwork().newToasts());
            assertTrue(toasts.toString(), toasts.contains("下载完成"));
            assertTrue(WalletHost.server().log().toString().contains("GET /candyWallet.apk"));
            // The downloaded file is read back from the app's external files location under the
            // package name.
            File apk = WalletHost.app().getExternalFilesDir("candyWallet.apk");
            assertEquals("candyWallet release 1.0.1 (stand-in of the update package)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            host.elapse(500);
            // After 500 ms the download popup's close control is no longer on screen, which means
            // the popup has been dismissed.
            assertTrue(host.screen(), !host.screen().contains("[iv_close]"));

            Settings2.getInstance().setEnvironment(1);
            // Toasts are drained, so the next comparison shows only what the update tap produces.
            host.back().tap("rl_about_us").newToasts();
            assertEquals(View.GONE, host.top().findViewById(R.id.about_us_iv_update_red_dot).getVisibility());
            host.tap("about_us_layout_update");
            // With the environment equal to the installed version, the check finds nothing newer
            // and only toasts.
            assertEquals("[已是最新版本]", host.newToasts().toString());
        } finally {
            // Runs even when an assertion fails, so the environment value never leaks into other
            // tests.
            Settings2.getInstance().setEnvironment(1);
        }
    }
}
