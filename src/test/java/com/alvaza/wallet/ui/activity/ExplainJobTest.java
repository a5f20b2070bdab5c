package com.alvaza.wallet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M5: the help pages and message details open in ExplainActivity's WebView. */
@RunWith(RobolectricTestRunner.class)
public class ExplainJobTest {

    @Rule public final WalletHost host = new WalletHost();

    @Test
    public void helpPageAndMessageDetailLoadInTheWebView() {
        host.loginAs("13800000001");
        // the PDC help of the red-packet tab: a fixed page, loaded 300 ms after the screen opens
        host.tap("=红包").tap("iv_pdc_explain").elapse(300);
        assertTrue(host.top() instanceof ExplainActivity);
        assertTrue(host.screen().contains("常见问题\n(web) https://www.miner-app.example/help/money.html\n"));

        // a message with details: its HTML, fetched by modelId, is wrapped into a page
        host.back().tap("=我").tap("rl_me_message").waitNetwork();
        host.tap("item_personal_msg_layout_info", 0).waitNetwork().elapse(300);
        assertTrue(host.top() instanceof ExplainActivity);
        assertEquals("消息详情", host.text("tv_title"));
        String page = shadowOf((WebView) host.view("explain_webview")).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<html><header><meta charset=\"utf-8\"/>"));
        assertTrue(page, page.endsWith("<body><h3>交易大赛</h3><p>活动期间按成交额瓜分奖池。</p></body></html>"));
    }
}
