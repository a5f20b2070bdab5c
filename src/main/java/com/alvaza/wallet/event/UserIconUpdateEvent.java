package com.alvaza.wallet.event;

/**
 * Posted after the user uploaded a new head icon, with its URL.
 */
public class UserIconUpdateEvent {

    private String userIcon;

    public UserIconUpdateEvent(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
