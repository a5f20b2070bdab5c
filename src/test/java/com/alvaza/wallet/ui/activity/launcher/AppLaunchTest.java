/*
 * Checks that a login is kept across launches: after logging in and backing out of every screen, a
 * new launch shows WelcomeActivity first and MainActivity once its network calls finish.
 */
package com.alvaza.wallet.ui.activity.launcher;

import static org.junit.Assert.assertTrue;

import com.alvaza.wallet.host.WalletHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void storedLoginOpensMainOnTheNextLaunch() {
        host.loginAs("13800000001").elapse(1000).back().back();
        // Two back presses after the login leave no activity on top, so the following launch
        // starts from an empty stack.
        assertTrue(host.top() == null);
        host.launch();
        assertTrue(host.top() instanceof WelcomeActivity);
        host.waitNetwork();
        assertTrue(host.top() instanceof MainActivity);
    }
}
