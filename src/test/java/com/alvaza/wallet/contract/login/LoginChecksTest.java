package com.alvaza.wallet.contract.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the login screen checks before it asks for a code or logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    private final LoginPresenter presenter = new LoginPresenter(null);

    @Test
    public void codeRequestNeedsAnAccountAndAMobileNumber() {
        assertFalse(presenter.verifyCheck(""));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.verifyCheck("1380000000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(presenter.verifyCheck("19912345678"));
        assertEquals(2, toasts().size());
    }

    @Test
    public void loginChecksAccountThenCodeThenFormat() {
        assertFalse(presenter.loginCheck("", ""));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.loginCheck("13800000001", ""));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.loginCheck("138000000011", "123456"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(presenter.loginCheck("13800000001", "123456"));
        assertEquals(3, toasts().size());
    }

    private static List<Toast> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    }
}
