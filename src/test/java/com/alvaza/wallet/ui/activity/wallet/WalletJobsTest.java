/*
 * Exercises the candy wallet screens by tapping through them after opening WalletActivity
 * directly. The tests cover the row list, the create-wallet form with its phrase pickers, the
 * password change and forgot-password screens, and the three export dialogs. No test here waits
 * for the network; each one checks which activity is on top and which text is shown. openWallet is
 * the shared first step, and settle() lets the started activity finish laying out before views are
 * read.
 */
package com.alvaza.wallet.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The candy wallet. Nothing in the app starts WalletActivity, so each test opens it from
 * its manifest entry, as the start's `open .ui.activity.wallet.WalletActivity` does.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private void openWallet() throws Exception {
        ComponentName wallet = new ComponentName(WalletHost.app(), WalletActivity.class);
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, so the test fails here instead of starting an undeclared component.
        WalletHost.app().getPackageManager().getActivityInfo(wallet, 0);
        host.start(new Intent().setComponent(wallet)).settle();
    }

    @Test
    public void walletListsFiveRowsARowOpensCandyDetailsAndMnemonicOpensItsBackup() throws Exception {
        openWallet();
        assertEquals("糖果钱包", host.text("tv_title"));
        // The fifth row, index 4, shows 钱包; the third row, index 2, is the one tapped to open the
        // candy details.
        assertEquals(5, ((RecyclerView) host.view("recycler_view")).getAdapter().getItemCount());
        assertEquals("钱包", host.text("test_tv", 4));

        host.tap("test_tv", 2);
        assertTrue(host.top() instanceof CandyDetailsActivity);
        host.back();
        host.tap("tv_mnemonic");
        assertTrue(host.top() instanceof BackupMnemonicActivity);
    }

    @Test
    public void createWalletPicksPhrasesThenBacksUpTheWalletAndItsMnemonic() throws Exception {
        openWallet();
        host.tap("tv_create");
        assertTrue(host.top() instanceof CreateWalletActivity);

        // each selector fills the one drop-down with its own two phrases; a pick closes it
        host.tap("tv_select_one");
        assertTrue(host.screen().contains("大家好！\n老司机开车啦\n"));
        host.tap("=老司机开车啦");
        // Once a phrase is picked the drop-down closes, and the picked phrase is not left visible
        // on the screen either.
        assertFalse(host.screen().contains("老司机开车啦"));
        host.tap("tv_select_three");
        assertTrue(host.screen().contains("下班回家做好吃的\n啦啦啦啦···\n"));
        host.tap("=啦啦啦啦···");

        host.type("edit_one_input", "答案");
        host.tap("tv_create");
        assertTrue(host.top() instanceof BackupWalletActivity);
        host.tap("tv_sure_backup");
        assertTrue(host.top() instanceof BackupMnemonicActivity);
        assertEquals("备份助记词", host.text("tv_title"));
        host.tap("tv_complete");
        // Completing the mnemonic backup does not leave the screen in this flow.
        assertTrue(host.top() instanceof BackupMnemonicActivity);
    }

    @Test
    public void changePasswordFormLeadsToTheForgotPasswordQuestions() throws Exception {
        openWallet();
        host.tap("tv_alter_password");
        assertTrue(host.top() instanceof AlterPasswordActivity);
        host.type("edit_account_number", "old123").type("edit_new_account_number", "new123")
                .type("edit_affirm_new_account_number", "new123");
        host.tap("tv_affirm");
        // Confirming the filled form keeps AlterPasswordActivity on top.
        assertTrue(host.top() instanceof AlterPasswordActivity);

        host.tap("tv_forget_password");
        assertTrue(host.top() instanceof ForgetPasswordActivity);
        assertEquals("忘记密码", host.text("tv_title"));
        // The forgot-password screen lists its security questions, starting with the first one.
        assertTrue(host.screen().contains("问题一\n"));
        host.back();
        assertTrue(host.top() instanceof AlterPasswordActivity);
    }

    @Test
    public void eachExportAsksThePasswordThenShowsItsOwnContent() throws Exception {
        openWallet();
        host.tap("test_tv", 0);
        // Each row holds the button to tap, the title expected on the content screen and the
        // expected text of its copy button.
        String[][] exports = {
                {"tv_derive_address", "导出地址", "复制地址"},
                {"tv_derive_private_key", "导出私钥", "复制私钥"},
                {"tv_derive_keystore", "导出keystore", "复制keyStore"}};
        for (String[] export : exports) {
            host.tap(export[0]);
            // The password dialog's confirm opens the content screen without any password being
            // typed.
            host.tap("tv_sure");
            assertTrue(host.top() instanceof ExportWalletContentActivity);
            assertEquals(export[1], host.text("tv_title"));
            assertEquals(export[2], host.text("tv_copy_content"));
            // only the address shows its QR code
            assertEquals(export[0].equals("tv_derive_address"),
                    host.top().findViewById(com.alvaza.wallet.R.id.iv_qr_code).getVisibility() == View.VISIBLE);
            host.tap("tv_content_explain");
            // The explain button only toasts its text, taken here as the first toast.
            assertEquals("显示说明", host.newToasts().get(0));
            host.back();
            // sure leaves the password dialog open; the user cancels it
            assertTrue(host.top() instanceof CandyDetailsActivity);
            // Cancelling closes the dialog, so the next loop pass taps the export buttons on the
            // detail screen itself.
            host.tap("tv_cancel");
        }
    }
}
