/*
 * Holds one mutable usdc string, null until setUsdc is called.
 */
package com.alvaza.wallet.event;

public class UpdateUsdcEvent {
    private String usdc;

    public String getUsdc() {
        return usdc;
    }

    public void setUsdc(String usdc) {
        this.usdc = usdc;
    }
}
