/*
 * Limits a decimal EditText as the user types. onTextChanged drops the last character when the
 * fractional part is too long, and replaces the text with 99999999 when the value exceeds that.
 */
package com.alvaza.wallet.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class DecimalInputWatcher implements TextWatcher {

    private EditText editText;
    private int maxDecimals;
    private String type;


    public DecimalInputWatcher(EditText editText, String type) {
        this.editText = editText;
        this.type = type;
        // "price" allows 4 decimal places; any other type allows 2.
        if(type.equals("price")){
            this.maxDecimals = 4;
        }else{
            maxDecimals = 2;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double currentNum = 0;
        if (!TextUtils.isEmpty(s.toString())) {
            // Empty text and a lone dot both count as 0 and skip parsing.
            if (s.toString().equals(".")) {
                currentNum = 0;
            } else {
                if(maxDecimals > 0){
                    String[] array = s.toString().split("\\.");
                    if (array.length > 1) {
                        // With 2 decimals, "1.234" has fraction "234", so the field's last
                        // character is deleted, leaving "1.23".
                        if (array[1].length() > maxDecimals) {
                            editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
                        }
                    }
                }
                currentNum = Double.parseDouble(s.toString());
            }
        } else {
            currentNum = 0;
        }
        if(type.equals("count")){
            // Writing the cap with setText fires this watcher again with "99999999", which passes
            // both checks.
            if (currentNum > 99999999) {
                editText.setText("99999999");
            }
        }else{
            if (currentNum > 99999999) {
                editText.setText("99999999");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
