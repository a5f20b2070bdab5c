/*
 * Binds Entrust records, parsed by Gson from JSON strings, into one TradeRecordVH row built on a
 * bare FrameLayout with a null second argument. After each bind it reads one TextView back. The
 * same row is rebound on every call, so each assertion sees only the entrust passed with it.
 */
package com.alvaza.wallet.ui.vh;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.Entrust;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A row of 历史委托: coin by id, status text, whole amounts and the mean deal price. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordVHTest {

    private final TradeRecordVH row = new TradeRecordVH(new FrameLayout(RuntimeEnvironment.getApplication()), null);

    /**
     * Rebinds the shared row with the given entrust and returns the text of one child view.
     */
    private String shown(String entrust, int id) {
        row.bindData(new Gson().fromJson(entrust, Entrust.class));
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void meanPriceIsTheDealTotalOverTheDealtAmountCut() {
        String filled = "{coinId:'3',coinName:'x',status:1,price:'3',amount:'7.9',dealAmount:'3.0',dealTotal:'10',createTime:0}";
        // dealTotal over dealAmount: 10 / 3.0 = 3.33333…, cut to four places.
        assertEquals("3.3333", shown(filled, R.id.tv_deal_mean_price));
        assertEquals("已成交", shown(filled, R.id.tv_deal_state));
        // coinName is 'x' but the row shows BTC, so the coin label follows coinId, not the name
        // field.
        assertEquals("BTC", shown(filled, R.id.tv_currency_type));
        // An amount of 7.9 is shown as its whole part, 7, not rounded up to 8.
        assertEquals("7", shown(filled, R.id.tv_entrust_number));
        assertEquals("3", shown(filled, R.id.tv_volume));
        String cancelled = "{coinId:'2',status:2,price:'3',amount:'1',dealAmount:'0',dealTotal:'0',createTime:0}";
        // With a deal amount of zero the mean price is "-" rather than a division by zero.
        assertEquals("-", shown(cancelled, R.id.tv_deal_mean_price));
        assertEquals("已撤销", shown(cancelled, R.id.tv_deal_state));
        assertEquals("BCH", shown(cancelled, R.id.tv_currency_type));
        // Status 0 has no state text.
        assertEquals("", shown("{coinId:'2',status:0,price:'3',amount:'1',dealAmount:'0',dealTotal:'0',createTime:0}", R.id.tv_deal_state));
        // A dealAmount that is not a number also yields "-" instead of an exception.
        assertEquals("-", shown("{coinId:'1',status:1,price:'3',amount:'1',dealAmount:'n/a',dealTotal:'5',createTime:0}", R.id.tv_deal_mean_price));
    }
}
