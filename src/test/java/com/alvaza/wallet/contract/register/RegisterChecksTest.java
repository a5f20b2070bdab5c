/*
 * Checks RegisterPresenter's field checks through the toasts they raise. It also checks the
 * nickname field's length limit on a real RegisterActivity built by Robolectric.
 */
package com.alvaza.wallet.contract.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.launcher.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the register screen checks and lets through. */
@RunWith(RobolectricTestRunner.class)
public class RegisterChecksTest {

    private final RegisterPresenter presenter = new RegisterPresenter(null);

    @Test
    public void registerChecksNicknameThenPhoneThenCodeThenFormat() {
        assertFalse(presenter.registerCheck("", "", ""));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.registerCheck("小白", "", ""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.registerCheck("小白", "13900000009", ""));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A 10-digit phone is rejected only after all three fields are present.
        assertFalse(presenter.registerCheck("小白", "1390000000", "123456"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(presenter.registerCheck("小白", "13900000009", "123456"));
        // verifyCheck, for requesting a code, looks at the phone alone and gives the same toast as
        // registerCheck for an empty one.
        assertFalse(presenter.verifyCheck(""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(presenter.verifyCheck("1390000000"));
        // Four registerCheck refusals plus two verifyCheck refusals make six toasts; the last
        // one's text is not asserted, and the passing call adds none.
        assertEquals(6, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
    }

    @Test
    public void nicknameTakesTwelveUnitsCountingOtherThanAsciiAsTwo() {
        // setup() runs the activity through create, start and resume, so the nickname field is in
        // the state it has on screen.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        EditText nickname = screen.get().findViewById(R.id.edit_nickname);
        // Three ASCII characters count 3 and two others count 4, a total of 7 units, so the whole
        // text is kept.
        nickname.setText("abc中文");
        assertEquals("abc中文", nickname.getText().toString());
        nickname.setText("abcdefghijk");
        // 11 units plus 2 would be 13, so only "a" is kept: the limit trims an insert to fit
        // rather than rejecting all of it.
        nickname.append("ab");
        assertEquals("abcdefghijka", nickname.getText().toString());
        nickname.setText("abcdefghijk");
        // "中" counts 2, which would reach 13, and a single character cannot be split, so nothing
        // is added.
        nickname.append("中");
        assertEquals("abcdefghijk", nickname.getText().toString());
        // Runs the rest of the lifecycle so the activity does not outlive the test.
        screen.pause().stop().destroy();
    }
}
