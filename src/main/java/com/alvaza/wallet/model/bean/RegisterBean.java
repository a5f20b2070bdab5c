/*
 * Carries the token returned for a registration; it has the same shape as LoginBean.
 */
package com.alvaza.wallet.model.bean;

public class RegisterBean {
    private String token;

    public String getToken() {
        return token;
    }
}
