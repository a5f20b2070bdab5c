/*
 * Wraps one url string for a work's content.
 */
package com.alvaza.wallet.model.bean;

public class WorksContentUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
