/*
 * Checks DecimalInputWatcher on plain EditTexts. The type string sets how many decimals survive:
 * four for "price" and two for the other types. Any value over the cap is replaced by 99999999.
 */
package com.alvaza.wallet.text;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputWatcherTest {

    private EditText watched(String type) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // An empty anonymous subclass, given the field and the type; it rewrites the field's text
        // as it changes.
        editText.addTextChangedListener(new DecimalInputWatcher(editText, type) {
        });
        return editText;
    }

    @Test
    public void priceKeepsFourDecimalsAndOtherTypesTwo() {
        EditText price = watched("price");
        price.setText("1.2345");
        price.append("6");
        assertEquals("1.2345", price.getText().toString());

        EditText amount = watched("amount");
        amount.setText("1.23");
        amount.append("4");
        assertEquals("1.23", amount.getText().toString());
    }

    @Test
    public void pricePastedWithMoreDecimalsIsCutAndALoneDotIsKept() {
        EditText price = watched("price");
        price.setText("1300.123456");
        assertEquals("1300.1234", price.getText().toString());
        price.setText(".");
        assertEquals(".", price.getText().toString());
        price.setText("123456789.5");
        // Nine integer digits exceed the cap, so the whole value, decimals included, becomes
        // 99999999.
        assertEquals("99999999", price.getText().toString());
    }

    @Test
    public void valuesAboveTheCapAreCapped() {
        EditText count = watched("count");
        count.setText("123456789");
        assertEquals("99999999", count.getText().toString());
    }
}
