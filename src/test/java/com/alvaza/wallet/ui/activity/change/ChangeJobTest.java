/*
 * Walks the 我的资产 screen for two seeded users. The first 提现 of one returns a withdraw code for all
 * of its change and empties it. The other converts whole yuan of change into PDC. openAssets must
 * run first: it logs in, opens the screen and clears earlier toasts. Dialogs are closed with
 * iv_close and half a second of clock before the next tap.
 */
package com.alvaza.wallet.ui.activity.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.launcher.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的资产 and its first 提现 (a withdraw code), the conversion of later 提现, the PDC ledger. */
@RunWith(RobolectricTestRunner.class)
public class ChangeJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private void openAssets(String phone) {
        host.loginAs(phone).tap("=我").tap("rl_me_money").waitNetwork();
        assertTrue(host.top() instanceof MeChangeActivity);
        // Drops the toasts of login and navigation, so later newToasts() lists hold only what
        // follows.
        host.newToasts();
    }

    @Test
    public void theFirstWithdrawGivesACodeForAllTheChangeThenNoneIsLeft() {
        openAssets("13800000001");
        assertEquals("12.50", host.text("tv_change_number"));
        assertEquals("20.00", host.text("tv_PDC_number"));

        host.tap("tv_withdraw").waitNetwork();
        assertEquals("提现金额：12.5", host.text("withdraw_tv_money"));
        String code = host.text("tv_withdraw_code");
        // Eight characters, each a digit or an uppercase letter; the assertion message shows the
        // code on failure.
        assertTrue(code, code.matches("[0-9A-Z]{8}"));
        host.tap("tv_copy").elapse(500);
        ClipboardManager clipboard = (ClipboardManager) WalletHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("0.00", host.text("tv_change_number"));
        assertEquals("立即跳转", host.text("tv_go"));
        host.tap("iv_close").elapse(500);

        // the code is there now: 提现 converts, but less than 1 is left
        host.tap("tv_withdraw").waitNetwork();
        // With 0.00 left, the second 提现 reports too little change instead of opening a conversion
        // form.
        assertEquals("零钱不足", host.text("tv_title"));
        host.tap("tv_go").waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
        // Page 1 of the home pager is where tv_go leads.
        assertEquals(1, ((ViewPager) host.top().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void laterWithdrawsConvertWholeYuanToPdcShownInTheLedger() {
        openAssets("13800000002");
        assertEquals("3.60", host.text("tv_change_number"));
        host.tap("tv_withdraw").waitNetwork();
        assertEquals("3.60", host.text("tv_balance"));
        host.tap("btn_affirm");
        assertEquals("[请输入金额]", host.newToasts().toString());
        // more than the balance is cut to its whole yuan, as 全部 gives
        host.type("edit_input_money", "5");
        // Typing 5 against a balance of 3.60 leaves 3, the whole yuan; 全部 below yields the same.
        assertEquals("3", host.text("edit_input_money"));
        host.type("edit_input_money", "").tap("tv_all_money");
        assertEquals("3", host.text("edit_input_money"));

        host.tap("btn_affirm").waitNetwork();
        assertEquals("[兑换成功]", host.newToasts().toString());
        assertEquals("0.60", host.text("tv_balance"));
        assertEquals("0.60", host.text("tv_change_number"));
        // After converting 3, the balance is 3.60 − 3 = 0.60, both in the dialog and on the
        // screen, and the PDC count reads 8.
        assertEquals("8", host.text("tv_PDC_number"));

        host.tap("iv_close").elapse(500).tap("tv_right").waitNetwork();
        assertTrue(host.top() instanceof ConversionDetailActivity);
        String ledger = host.screen();
        // The ledger row shows the conversion kind and the 3.00 converted, each ending a line of
        // the screen dump.
        assertTrue(ledger, ledger.contains("零钱兑换\n") && ledger.contains("3.00\n"));
    }
}
