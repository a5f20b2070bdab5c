/*
 * Tests TradeConversionPopup with balances written into the "C_User" preferences before each popup
 * is built. It types amounts into the popup's input and reads back the corrected input, the total
 * line and the tip line. The largest allowed amount is the balance divided by the unit price and
 * cut to whole units. The After hook clears the user data, so balances seeded here don't reach
 * other tests.
 */
package com.alvaza.wallet.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.user.UserDataSource;
import com.alvaza.wallet.util.PreferencesProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The amount is clamped to what the balance buys: PDC at 100 gold coin each, gold coin at 0.01 PDC each. */
@RunWith(RobolectricTestRunner.class)
public class TradeConversionPopupTest {

    private TradeConversionPopup popup;

    private String shown(int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    /**
     * clearData runs first, and commit writes synchronously, so the popup constructed next sees
     * the balances just written.
     */
    private void open(String currency, String usdc, String pdc) {
        // the balances as a logged-in user keeps them
        UserDataSource.getInstance().clearData();
        // Gson-style lenient JSON with string fields: usdc is the gold-coin balance that buys PDC,
        // and pdc is the PDC balance.
        PreferencesProvider.getPreferences("C_User").edit().putString("user", "{usdc:'" + usdc + "',pdc:'" + pdc + "'}").commit();
        popup = new TradeConversionPopup(Robolectric.buildActivity(Activity.class).setup().get());
        popup.setCurrency(currency).show();
    }

    @After
    public void logOut() {
        UserDataSource.getInstance().clearData();
    }

    private void typeAmount(String amount) {
        popup.getInputView().setText(amount);
    }

    @Test
    public void amountsAboveTheBalanceAreClampedToWholeUnits() {
        // 350 gold coins at 100 per PDC buy 3.5 PDC, cut to 3 whole PDC.
        open("PDC", "350", "0");
        typeAmount("5");
        // Typing 5 is rewritten to the maximum 3, and the total becomes 3 * 100 = 300.0 gold
        // coins.
        assertEquals("3", popup.getInputView().getText().toString());
        assertEquals("300.0金币", shown(R.id.popup_trade_conversion_tv_total));
        assertEquals("最大兑换量不能超过3PDC", shown(R.id.popup_trade_conversion_tv_tips));
        typeAmount("0");
        // Zero is below the minimum of one unit, so the input is emptied and the tip shows the
        // minimum instead.
        assertEquals("", popup.getInputView().getText().toString());
        assertEquals("最小兑换量为1PDC", shown(R.id.popup_trade_conversion_tv_tips));

        // 1.239 PDC at 0.01 per gold coin buys 123.9, which is cut to 123 whole units.
        open(TradeConversionPopup.currencyName, "0", "1.239");
        typeAmount("99.5");
        // 99.5 * 0.01 = 0.995, cut rather than rounded to two places.
        assertEquals("0.99PDC", shown(R.id.popup_trade_conversion_tv_total)); // 0.995 cut to 2 places
        typeAmount("124");
        // 124 exceeds the 123 that the balance buys, so it is clamped.
        assertEquals("123", popup.getInputView().getText().toString());
    }

    @Test
    public void aCommaDecimalLocaleStillGivesTheTotal() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; the total must still come out with a dot
        // as "0.99".
        Locale.setDefault(Locale.GERMANY);
        try {
            open(TradeConversionPopup.currencyName, "0", "1.239");
            typeAmount("99.5");
            assertEquals("0.99PDC", shown(R.id.popup_trade_conversion_tv_total));
        } finally {
            // The JVM default locale is global, so it is restored in finally even when the
            // assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void lessThanOneUnitDisablesTheConversion() {
        // 99.9 gold coins don't reach the 100 needed for one PDC, so the input is disabled as soon
        // as the popup opens.
        open("PDC", "99.9", "0");
        assertFalse(popup.getInputView().isEnabled());
        assertEquals("可用金币不足100", shown(R.id.popup_trade_conversion_tv_tips));

        // 0.009 PDC is below one 0.01 unit, so the commit button is disabled.
        open(TradeConversionPopup.currencyName, "0", "0.009");
        assertFalse(popup.findViewById(R.id.popup_trade_conversion_tv_commit).isEnabled());
        assertEquals("可用PDC不足0.01", shown(R.id.popup_trade_conversion_tv_tips));
        // Exactly 0.01 buys one unit, so the lower bound is inclusive and the input stays enabled.
        open(TradeConversionPopup.currencyName, "0", "0.01");
        assertTrue(popup.getInputView().isEnabled());
    }
}
