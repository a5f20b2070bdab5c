/*
 * Process-wide in-memory holder for phone, session, environment and a flag, obtained through a
 * lazily created singleton; nothing here persists the values, so they last only as long as the
 * process.
 */
package com.alvaza.wallet.util;

public class Settings2 {

    private String phone;
    private String session;
    /**
     * Stays 1 until a caller sets another value.
     */
    private int environment = 1;
    /**
     * Stored as text, so callers compare against strings rather than a boolean.
     */
    private String flag = "false";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPhone() {return phone;}

    public void setPhone(String phone) {this.phone = phone;}

    public String getSession() {return session;}

    public void setSession(String session) { this.session = session; }

    private Settings2() {
    }

    public static Settings2 getInstance() {
        return SettingsHolder.INSTANCE;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    private static class SettingsHolder {
        private static final Settings2 INSTANCE = new Settings2();
    }
}
