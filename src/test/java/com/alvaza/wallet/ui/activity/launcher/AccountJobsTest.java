/*
 * Covers the account paths from a fresh launch against the test server. These are picking a server
 * in a debug build, SMS login with its input checks, and registration followed by real-name
 * verification. They also cover login of an unverified user, sessions ended by logout or by
 * another device, the home shell's tabs and red dot, and logout. Several tests call the server
 * directly through api() and form() to act as another device, then advance the clock so the app's
 * next requests see the change. WalletHost supplies SMS codes from the server's record and hands
 * back toasts between checks.
 */
package com.alvaza.wallet.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.model.user.UserInfoManager;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.net.RetrofitCollection;
import com.alvaza.wallet.net.api.AccountService;
import com.alvaza.wallet.net.api.CommonService;
import com.alvaza.wallet.ui.activity.redpacket.SearcherAnswerActivity;
import com.alvaza.wallet.ui.activity.user.UserInfoActivity;
import com.alvaza.wallet.util.PreferencesProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The account jobs from the app's start, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void debugBuildPicksTheServerBeforeAnyRequest() {
        AppUtils.isDebug = true; // a debug build; App.onCreate turns it off for every test
        // A host other than the test server's, so only picking row 0 can make getHOST() equal
        // baseUrl.
        ApiSelector.setHOST("http://127.0.0.1:1/");
        // The server's request count before launch; it must not grow while the list is shown, so
        // nothing is sent before a server is picked.
        int logged = WalletHost.server().log().size();
        host.launch().settle();
        ListView list = (ListView) host.view("lv_api_list");
        assertEquals(ApiSelector.SERVER_LIST.length, list.getCount());
        assertEquals(WalletHost.baseUrl(), list.getItemAtPosition(0));
        assertEquals(logged, WalletHost.server().log().size());

        host.tap("text1", 0).waitNetwork();
        assertEquals(WalletHost.baseUrl(), ApiSelector.getHOST());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void loginChecksTheInputThenOpensMain() {
        host.launch().waitNetwork();
        assertTrue(host.top() instanceof LoginActivity);
        host.tap("tv_get_ver_Code");
        assertEquals("[请输入账号]", host.newToasts().toString());
        host.type("edit_account_number", "1380000000").tap("tv_get_ver_Code").waitNetwork();
        assertEquals("[请输入正确的手机号]", host.newToasts().toString());
        // The 10-digit number is rejected in the app, so the server never issued a code for it.
        assertNull(WalletHost.server().lastSmsCode("1380000000"));

        host.type("edit_account_number", "13800000001").tap("tv_get_ver_Code").waitNetwork();
        assertEquals("[验证码已发送]", host.newToasts().toString());
        host.elapse(1000);
        // One second after sending, the countdown on the button reads 59 seconds.
        assertEquals("59秒后重新获取", host.text("tv_get_ver_Code"));
        host.tap("tv_login");
        assertEquals("[请输入验证码]", host.newToasts().toString());
        // A wrong code is sent and refused, and the screen stays on login.
        host.type("edit_ver_code", "0").tap("tv_login").waitNetwork();
        assertEquals("[验证码错误]", host.newToasts().toString());
        assertTrue(host.top() instanceof LoginActivity);

        host.type("edit_ver_code", WalletHost.server().lastSmsCode("13800000001")).tap("tv_login").waitNetwork();
        assertTrue(host.newToasts().contains("登录成功"));
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(UserInfoManager.getToken().isEmpty());
        assertEquals("小明", UserInfoManager.getNickname());
    }

    @Test
    public void registerNeedsRealNameThenOpensMain() {
        host.launch().waitNetwork();
        host.tap("tv_go_register").tap("tv_user_agreement");
        assertTrue(host.top() instanceof SearcherAnswerActivity);
        assertTrue(host.screen().contains("用户服务协议\n" + host.top().getString(R.string.user_agreement)));
        host.back();

        host.type("edit_nickname", "abcdefghijk中");
        // The field keeps the first eleven characters of this input and drops the last one.
        assertEquals("abcdefghijk", host.text("edit_nickname"));
        host.type("edit_mobile", "13900000009").tap("tv_get_ver_Code").waitNetwork();
        host.type("edit_ver_code", WalletHost.server().lastSmsCode("13900000009"));
        host.type("edit_invite_code", "MING01").tap("tv_register").waitNetwork();
        assertTrue(host.newToasts().contains("注册成功,需进行实名认证"));
        assertTrue(host.top() instanceof IdentityVerifyActivity);

        host.type("edit_name", "张三").type("edit_identity_number", "11010119900101123X").tap("tv_sure").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("abcdefghijk", UserInfoManager.getNickname());
        // Verifying on this path also marks the user as real-name authenticated in local state.
        assertEquals(1, UserInfoManager.getIsRealAuth());
    }

    @Test
    public void loginOfAnUnverifiedUserGoesThroughRealNameCheck() {
        Map<String, String> form = form("13900000008");
        // Registers through the API without the app's screens, so the account exists but has no
        // real-name record.
        api(AccountService.class).jiYanGetRegisterSmsCode("", "13900000008", "", "", "").blockingFirst();
        form.put("smsCode", WalletHost.server().lastSmsCode("13900000008"));
        form.put("nickname", "新人");
        form.put("inviteCode", "");
        // This registration answers with status 1014 rather than 0.
        assertEquals(1014, api(AccountService.class).register(form).blockingFirst().getStatus());

        host.loginAs("13900000008");
        assertTrue(host.newToasts().contains("请先完成实名认证"));
        assertTrue(host.top() instanceof IdentityVerifyActivity);
        // A single space counts as no name.
        host.type("edit_name", " ").tap("tv_sure");
        assertEquals("[请输入姓名]", host.newToasts().toString());
        host.type("edit_name", "李四").tap("tv_sure");
        assertEquals("[请输入身份证号码]", host.newToasts().toString());
        host.type("edit_identity_number", "123").tap("tv_sure").waitNetwork();
        assertEquals("[身份证号码格式不正确]", host.newToasts().toString());

        host.type("edit_identity_number", "110101199202021234").tap("tv_sure").waitNetwork();
        assertTrue(host.newToasts().contains("认证成功"));
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("李四", UserInfoManager.getRealName());
    }

    @Test
    public void expiredOrReplacedSessionLeadsBackToLogin() {
        host.loginAs("13800000001");
        api(AccountService.class).loginOut().blockingFirst();
        // Five seconds of clock and a network round let the app make its next request, which finds
        // the session gone.
        host.elapse(5000).waitNetwork();
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(host.newToasts().contains("登录状态过期，请重新登录"));
        // The C_User preferences are empty, so no user data survives the expiry.
        assertTrue(PreferencesProvider.getPreferences("C_User").getAll().isEmpty());

        host.type("edit_account_number", "13800000001").tap("tv_get_ver_Code").waitNetwork();
        host.type("edit_ver_code", WalletHost.server().lastSmsCode("13800000001")).tap("tv_login").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        Map<String, String> elsewhere = form("13800000001");
        api(AccountService.class).jiYanGetLoginSmsCode("", "13800000001", "", "", "").blockingFirst();
        elsewhere.put("smsCode", WalletHost.server().lastSmsCode("13800000001"));
        // A login from the other device with the same number succeeds and takes over the session.
        assertEquals(0, api(AccountService.class).login(elsewhere).blockingFirst().getStatus());
        host.elapse(5000).waitNetwork();
        assertTrue(host.top() instanceof LoginActivity);
        // This time a dialog explains the takeover instead of a toast.
        assertEquals("您的账号已在其他设备登录，请重新登录", host.text("tv_hint"));
        assertTrue(PreferencesProvider.getPreferences("C_User").getAll().isEmpty());
        host.tap("tv_go");
        assertFalse(host.screen().contains("tv_hint"));
    }

    @Test
    public void homeShellSwitchesTabsFollowsTheServerAndExitsOnSecondBack() {
        host.loginAs("13800000001");
        String[] titles = {"作品", "红包", "交易所", "挖矿", "我"};
        // Goes from the last tab to the first, checking each label and that tapping it selects the
        // matching page.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], host.text("tv_tab_title", i));
            host.tap("tv_tab_title", i);
            assertEquals(i, ((ViewPager) host.view("view_pager")).getCurrentItem());
        }
        // unread messages and the day's login reward both light the dot on 我
        assertTrue(host.screen().contains("我\n红点\n"));
        // Reading the messages alone keeps the dot lit, because the day's login reward is still
        // unclaimed.
        api(AccountService.class).getUserMessageList(1, 10).blockingFirst();
        host.elapse(5000).waitNetwork();
        assertTrue(host.screen().contains("我\n红点\n"));
        api(CommonService.class).bonusDailyTask(1).blockingFirst();
        host.elapse(5000).waitNetwork();
        // Claiming the daily bonus clears the last reason for the dot.
        assertFalse(host.screen().contains("红点"));

        host.back();
        // The first back only warns; the second one closes the app.
        assertTrue(host.newToasts().contains("再按一次退出"));
        assertTrue(host.top() instanceof MainActivity);
        host.back();
        assertNull(host.top());
    }

    @Test
    public void logoutWipesTheUserAndShowsLogin() {
        host.loginAs("13800000001");
        host.tap("=我").tap("rl_top");
        assertTrue(host.top() instanceof UserInfoActivity);
        host.tap("tv_logout");
        assertTrue(host.screen().contains("是否退出登录？"));
        host.tap("tv_go").waitNetwork();
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(UserInfoManager.isLoginStatus());
        assertTrue(PreferencesProvider.getPreferences("C_User").getAll().isEmpty());
    }

    private static <S> S api(Class<S> service) {
        // Returns the app's Retrofit service for the given interface, so tests can call the server
        // outside the screens.
        return RetrofitCollection.getInstance().getService(service);
    }

    /** The fields another device sends to log in or register. */
    private static Map<String, String> form(String phone) {
        // Only the device fields; callers add smsCode and, when registering, nickname and
        // inviteCode.
        Map<String, String> form = new HashMap<>();
        form.put("area", "+086");
        form.put("device", "other");
        form.put("mobile", phone);
        return form;
    }
}
