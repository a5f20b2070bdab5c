/*
 * Runs the coin screens reached from the 我 tab's 我的代币 entry for one logged-in user, and each test
 * starts with openMyCoins. The tests tap views by id, with a row index where needed, and read back
 * texts, the screen dump and the top activity through WalletHost. They cover the coin list and its
 * links, and the detail card's size, sections and share popup. They also cover the two-page issue
 * form with its picture pick and give-up dialog, and the service list with its interval picker.
 */
package com.alvaza.wallet.ui.activity.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.common.view.widget.EasyPickerView;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.trade.ApplyServiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** My tokens, the coin detail and its share card, issuing a coin, applying for a service. */
@RunWith(RobolectricTestRunner.class)
public class CoinJobsTest {

    @Rule
    public final WalletHost host = new WalletHost();

    /** From the start: the 我 tab's 我的代币 entry. */
    private void openMyCoins() {
        host.loginAs("13800000001").tap("=我").tap("rl_me_wertmarke");
        assertTrue(host.top() instanceof MyCoinActivity);
    }

    @Test
    public void myCoinsListsTheCoinsARowOpensItsServiceDetailAndPublishOpensTheIssueForm() {
        openMyCoins();
        assertEquals("我的代币", host.text("tv_title"));
        assertEquals("发币记录", host.text("tv_right"));
        // Ten coins come back for this user, counted through the adapter rather than the visible
        // rows.
        assertEquals(10, ((RecyclerView) host.view("recyclerView")).getAdapter().getItemCount());

        host.tap("ll_my_coin_item", 3);
        assertTrue(host.top() instanceof CoinDetailActivity);
        assertEquals("服务记录", host.text("tv_right"));
        assertEquals("申请服务", host.text("tv_bottom_btn_left"));
        // Back returns to the list, where the issue button sits.
        host.back().tap("tv_publish_coin");
        assertTrue(host.top() instanceof PublishCoinInfoActivity);
    }

    @Test
    public void coinDetailSizesItsCardSwitchesSectionsAndSharesTheCard() {
        openMyCoins();
        host.tap("ll_my_coin_item", 0);
        // the card is 375:240 of the screen width
        assertEquals((int) (AppUtils.getScreenWidth() / 375f * 240), host.view("rl_coin_bg").getHeight());
        host.tap("rb_trade");
        assertEquals(View.GONE, host.top().findViewById(com.alvaza.wallet.R.id.ll_publish).getVisibility());
        assertEquals(View.VISIBLE, host.top().findViewById(com.alvaza.wallet.R.id.ll_trade).getVisibility());
        host.tap("rb_publish");
        assertEquals(View.VISIBLE, host.top().findViewById(com.alvaza.wallet.R.id.ll_publish).getVisibility());

        host.tap("tv_bottom_btn_right");
        assertTrue(host.screen().contains("朋友圈"));
        // the timeline share builds the card on a worker thread; without WeChat it says so
        host.tap("popup_share_layout_wx_circle");
        List<String> toasts = new ArrayList<>();
        // Collects toasts over up to 100 network rounds, because the card is built off the main
        // thread and its toast arrives later.
        for (int i = 0; i < 100 && !toasts.contains("请先安装微信"); i++) toasts.addAll(host.waitNetwork().newToasts());
        assertTrue(toasts.toString(), toasts.contains("请先安装微信"));
        // The share popup has closed once the toast shows.
        assertFalse(host.screen().contains("朋友圈"));
    }

    @Test
    public void issueCoinPicksAnIconMovesToTheNumberPageAndAsksBeforeGivingUp() throws Exception {
        openMyCoins();
        host.tap("tv_publish_coin");
        Activity publish = host.top();
        assertEquals("放弃", host.text("tv_left"));
        host.type("edit_coin_name", "糖果币");

        // the album's answer reaches the info page through the activity
        Drawable before = ((ImageView) host.view("iv_coin_icon")).getDrawable();
        host.tap("iv_coin_icon");
        // Tapping the icon starts a pick for a result; answerPicture then returns a picture file
        // to that pending request.
        assertEquals(Intent.ACTION_PICK, shadowOf(publish).peekNextStartedActivityForResult().intent.getAction());
        host.answerPicture(new File("src/main/res/drawable/banner_default.png"));
        Drawable after = ((ImageView) host.view("iv_coin_icon")).getDrawable();
        assertNotNull(after);
        // A different drawable object means the picked picture replaced the earlier icon.
        assertNotSame(before, after);

        host.tap("tv_next");
        // The next-step button is gone on the number page; tv_left steps back to the info page
        // where it shows again.
        assertFalse(host.screen().contains("下一步"));
        host.tap("tv_left");
        assertTrue(host.screen().contains("下一步"));

        // the back key is blocked; giving up asks first
        assertTrue(publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        host.tap("tv_left");
        assertTrue(host.screen().contains("确认放弃发币吗？"));
        // The dialog is shown, but the activity keeps running until tv_go confirms.
        assertFalse(publish.isFinishing());
        host.tap("tv_go");
        assertTrue(host.top() instanceof MyCoinActivity);
    }

    @Test
    public void applyServiceListsTheServicesAndTheDetailPicksAnHourInterval() {
        openMyCoins();
        host.tap("ll_my_coin_item", 1).tap("tv_bottom_btn_left");
        assertTrue(host.top() instanceof ApplyServiceActivity);
        // Splitting on the apply button's marker gives one more piece than there are buttons,
        // hence the minus one.
        assertEquals(10, host.screen().split("\\[item_apply_service_btn_apply] 申请").length - 1);

        host.tap("item_apply_service_btn_apply", 4);
        assertTrue(host.top() instanceof ApplyServiceDetailActivity);
        assertEquals("说明", host.text("tv_right"));
        host.tap("rl_brush_mine_interval");
        EasyPickerView picker = (EasyPickerView) host.view("picker_view");
        // The picker opens at its first entry; tv_affirm then closes the dialog.
        assertEquals(0, picker.getCurIndex());
        host.tap("tv_affirm");
        assertFalse(host.screen().contains("确定"));
    }
}
