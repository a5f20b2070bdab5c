package com.alvaza.wallet.event;

/**
 * Posted when a user info request ends, telling whether it succeeded.
 */
public class RequestUserInfo {

    private boolean succeed;

    public RequestUserInfo(boolean succeed) {
        this.succeed = succeed;
    }

    public boolean isSucceed() {
        return succeed;
    }
}
