/*
 * Carries the token returned for a login as a single string.
 */
package com.alvaza.wallet.model.bean;

public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
