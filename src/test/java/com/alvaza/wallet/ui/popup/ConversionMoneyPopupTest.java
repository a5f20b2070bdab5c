/*
 * Calls ConversionMoneyPopup's private checkAmount by reflection against a balance of 12.5. For
 * each input it compares the boolean result joined with the latest toast text, where null means no
 * toast was raised.
 */
package com.alvaza.wallet.ui.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** checkAmount of the conversion: whole yuan, from 1 up to the balance, each refusal with its toast. */
@RunWith(RobolectricTestRunner.class)
public class ConversionMoneyPopupTest {

    @Test
    public void onlyAWholeAmountFromOneToTheBalancePasses() throws Exception {
        ConversionMoneyPopup popup = new ConversionMoneyPopup(Robolectric.setupActivity(Activity.class));
        popup.setBalance(12.5);
        // checkAmount is private, so it is looked up by name and parameter type, and setAccessible
        // is needed before invoke.
        Method check = ConversionMoneyPopup.class.getDeclaredMethod("checkAmount", String.class);
        check.setAccessible(true);
        String[] amounts = {"", "13", "0", "12", "1"};
        String[] results = {"false 请输入金额", "false 输入金额不能大于余额", "false 输入金额不能小于1元", "true null", "true null"};
        for (int i = 0; i < amounts.length; i++) {
            // Resetting the toasts before each input keeps one case from reporting the previous
            // case's toast; an accepted amount then reads "null".
            ShadowToast.reset();
            // The amount is the assertion message, so a failure names the input. 12 passes because
            // it is at most 12.5, while 13 exceeds it.
            assertEquals(amounts[i], results[i], check.invoke(popup, amounts[i]) + " " + ShadowToast.getTextOfLatestToast());
        }
    }
}
