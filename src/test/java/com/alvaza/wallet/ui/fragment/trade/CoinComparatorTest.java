/*
 * Builds TradeMarketFragment.CoinComparator by reflection, sorts four Gson-parsed coins with it
 * and checks the names for both directions on both fields, plus mode 0, which ignores the field.
 */
package com.alvaza.wallet.ui.fragment.trade;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.alvaza.wallet.model.MarketCoin;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The market list's order: none (by name), up or down on the price (field 0) or the change (field 1), ties by name. */
@RunWith(RobolectricTestRunner.class)
public class CoinComparatorTest {

    /**
     * Prices tie between ETH and ADA at 2.0 and changes tie between BTC and ADA at 2, so every
     * sorted mode meets a tie decided by name.
     */
    private static final String COINS = "[{name:'ETH',dynamicPrice:'2.0',increase:'-1.5'},{name:'BTC',dynamicPrice:'30.0',increase:'2'},"
            + "{name:'ADA',dynamicPrice:'2.0',increase:'2'},{name:'BCH',dynamicPrice:'5',increase:'0'}]";

    @SuppressWarnings("unchecked")
    private static List<String> sorted(int mode, int field) throws Exception {
        // The constructor takes the enclosing fragment first, as an inner class does, and
        // setAccessible lets the test call it from outside.
        Constructor<?> make = TradeMarketFragment.CoinComparator.class.getDeclaredConstructor(TradeMarketFragment.class, int.class, int.class);
        make.setAccessible(true);
        Comparator<Object> order = (Comparator<Object>) make.newInstance(new TradeMarketFragment(), mode, field);
        List<MarketCoin.CoinInfo> coins = new ArrayList<>(asList(new Gson().fromJson(COINS, MarketCoin.CoinInfo[].class)));
        coins.sort(order);
        List<String> names = new ArrayList<>();
        for (MarketCoin.CoinInfo coin : coins) names.add(coin.getName());
        return names;
    }

    @Test
    public void modesOrderByNamePriceOrChangeWithTiesByName() throws Exception {
        assertEquals(asList("ADA", "BCH", "BTC", "ETH"), sorted(0, 0));
        assertEquals(asList("ADA", "BCH", "BTC", "ETH"), sorted(0, 1));
        // Up on price: ADA and ETH tie at 2.0 and ADA wins by name, then BCH at 5, BTC at 30.
        assertEquals(asList("ADA", "ETH", "BCH", "BTC"), sorted(1, 0));
        // Down on price keeps the name order inside the tie, ADA before ETH.
        assertEquals(asList("BTC", "BCH", "ADA", "ETH"), sorted(2, 0));
        assertEquals(asList("ETH", "BCH", "ADA", "BTC"), sorted(1, 1));
        // Down on change: ADA and BTC tie at 2, then BCH at 0, ETH at -1.5.
        assertEquals(asList("ADA", "BTC", "BCH", "ETH"), sorted(2, 1));
    }
}
