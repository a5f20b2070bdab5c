package com.alvaza.wallet.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.host.WalletHost;
import com.alvaza.wallet.ui.activity.ExplainActivity;
import com.alvaza.wallet.ui.activity.find.MissionActivity;
import com.alvaza.wallet.ui.activity.find.PlayRuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 挖矿 tab (rocks from the stand-in, caught one by one or all by the panda), its help and play rules pages. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentJobTest {

    @Rule
    public final WalletHost host = new WalletHost();

    private ViewGroup openMine() {
        host.loginAs("13800000001").tap("=挖矿");
        ViewGroup area = (ViewGroup) host.view("layout_rockman_layout_rockman");
        // the stand-in's eight rocks join the rock picture already on the ground
        for (int i = 0; i < 40 && area.getChildCount() < 9; i++) host.waitNetwork();
        assertEquals(9, area.getChildCount());
        // the carts drive in (a 1 s view animation, whose frames take 16 ms of clock each here)
        host.elapse(17000).waitNetwork();
        return area;
    }

    private String amounts() {
        return host.text("layout_rockman_tv_eth") + " " + host.text("layout_rockman_tv_bch") + " " + host.text("layout_rockman_tv_btc");
    }

    @Test
    public void aTappedRockIsClawedIntoACartAndCredited() {
        ViewGroup area = openMine();
        assertEquals("1.5 3.0 0.2", amounts());
        assertEquals("2", host.text("layout_rockman_tv_kuangji"));

        host.tap("layout_rockman_layout_rockman>1").elapse(1000).waitNetwork().elapse(6000).waitNetwork();
        assertEquals(8, area.getChildCount());
        assertTrue(WalletHost.server().log().stream().anyMatch(l -> l.startsWith("POST /api/game/miner/gainMineStone")));
        // one stone of 0.001 ETH, 0.01 BCH or 0.0001 BTC
        String shown = amounts();
        assertTrue(shown, shown.equals("1.501 3.0 0.2") || shown.equals("1.5 3.01 0.2") || shown.equals("1.5 3.0 0.2001"));
    }

    @Test
    public void thePandaCatchesAllEightAndTheFieldIsSearchedAgain() {
        ViewGroup area = openMine();
        host.tap("layout_rockman_iv_panda").waitNetwork().elapse(6000).waitNetwork();
        assertEquals(1, area.getChildCount());
        assertEquals("寻找中", host.text("layout_rockman_tv_finding"));
        // the loaded carts leave (2 s) and new ones come (1 s); then the empty field is searched
        // again: the eight uuids, joined, were each credited, so the stand-in's stock is empty
        host.elapse(50000).waitNetwork();
        assertTrue(WalletHost.server().log().stream().anyMatch(l -> l.startsWith("POST /api/game/miner/getUserMineStock") && l.contains("\"stones\":[]")));
        String[] shown = amounts().split(" ");
        double credited = (Double.parseDouble(shown[0]) - 1.5) / 0.001 + (Double.parseDouble(shown[1]) - 3) / 0.01 + (Double.parseDouble(shown[2]) - 0.2) / 0.0001;
        assertEquals(8, credited, 1e-6);

        host.tap("fragment_find_iv_desc").elapse(500);
        assertTrue(host.top() instanceof ExplainActivity);
        assertEquals("https://www.miner-app.example/help/mining.html", shadowOf((WebView) host.top().findViewById(R.id.explain_webview)).getLastLoadedUrl());
        host.back().tap("fragment_find_iv_mission");
        assertTrue(host.top() instanceof MissionActivity);
        // nothing starts the play rules page: it opens from its manifest entry
        host.start(new Intent().setClassName(WalletHost.app(), PlayRuleActivity.class.getName()));
        assertEquals("玩法说明", host.text("tv_title"));
        assertTrue(host.screen().contains("点击小熊猫，可一次抓走全部矿石"));
    }
}
