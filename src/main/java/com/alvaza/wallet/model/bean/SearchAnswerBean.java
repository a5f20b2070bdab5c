/*
 * One search answer: an essay title and its body, both held as text.
 */
package com.alvaza.wallet.model.bean;

public class SearchAnswerBean {
    private String essayBody;
    private String essayTitle;

    public String getEssayBody() {
        return essayBody;
    }

    public String getEssayTitle() {
        return essayTitle;
    }
}
