/*
 * Calls LoginPresenter.loginCheck directly, with a null view, and reads the toast that each
 * refusal raises.
 */
package com.alvaza.wallet.contract.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the login screen checks before it logs in (the code request's checks: AccountJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    private final LoginPresenter presenter = new LoginPresenter(null);

    @Test
    public void loginChecksAccountThenCodeThenFormat() {
        // An empty account is reported before the empty code.
        assertFalse(presenter.loginCheck("", ""));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.loginCheck("13800000001", ""));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A 12-digit account fails the format check even with a code given; the 11-digit one
        // passes below.
        assertFalse(presenter.loginCheck("138000000011", "123456"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(presenter.loginCheck("13800000001", "123456"));
        // A passing check raises no toast: three refusals give exactly three toasts.
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
    }
}
