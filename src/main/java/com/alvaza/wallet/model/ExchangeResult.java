/*
 * Pairs two mutable string fields, usdc and pdc, each null until set; nothing here parses or
 * validates them.
 */
package com.alvaza.wallet.model;

public class ExchangeResult {
    private String usdc;
    private String pdc;


    public String getUsdc() {
        return usdc;
    }

    public void setUsdc(String usdc) {
        this.usdc = usdc;
    }

    public String getPdc() {
        return pdc;
    }

    public void setPdc(String pdc) {
        this.pdc = pdc;
    }
}
