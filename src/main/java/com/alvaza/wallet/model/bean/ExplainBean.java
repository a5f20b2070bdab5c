/*
 * A titled piece of explanatory text, with both the title and the content held as strings.
 */
package com.alvaza.wallet.model.bean;

public class ExplainBean {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
