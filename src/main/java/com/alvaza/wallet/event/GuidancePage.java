package com.alvaza.wallet.event;

/**
 * Sticky event naming the guidance (e.g. "trade") and the page of it that should show next.
 */
public class GuidancePage {

    private String guidancePageType;
    private int page;

    public GuidancePage(String guidancePageType, int page) {
        this.guidancePageType = guidancePageType;
        this.page = page;
    }

    public String getGuidancePageType() {
        return guidancePageType;
    }

    public int getPage() {
        return page;
    }
}
