package com.alvaza.wallet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.user.AboutUsActivity;
import com.alvaza.wallet.util.Settings2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** M3: 关于我们 downloads the new version through UpdateService from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @Rule public final WalletHost host = new WalletHost();

    @After
    public void sameVersion() {
        Settings2.getInstance().setEnvironment(1);
    }

    @Test
    public void aboutUsDownloadsTheNewVersion() throws Exception {
        Settings2.getInstance().setEnvironment(2); // a version above the installed one (1)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.loginAs("13800000001").tap("=我").tap("rl_about_us");
        assertTrue(host.top() instanceof AboutUsActivity);
        host.tap("about_us_layout_update");
        assertTrue(host.view("progress_bar").isShown()); // DownloadHintPopup

        // the host runs the UpdateService the screen started: it fetches the stand-in's file
        List<String> toasts = new ArrayList<>();
        for (int i = 0; i < 20 && !toasts.contains("下载完成"); i++) toasts.addAll(host.waitNetwork().newToasts());
        assertTrue(toasts.toString(), toasts.contains("下载完成"));
        assertTrue(WalletHost.server().log().toString().contains("GET /candyWallet.apk"));
        File apk = WalletHost.app().getExternalFilesDir("candyWallet.apk");
        assertEquals("candyWallet release 1.0.1 (stand-in of the update package)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        host.elapse(500);
        assertTrue(host.screen(), !host.screen().contains("[iv_close]"));
    }
}
