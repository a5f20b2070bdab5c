/*
 * Holds an answerSheets count set through the constructor or the setter; the no-argument
 * constructor leaves it at 0.
 */
package com.alvaza.wallet.event;

public class RefreshRedPacket {
    private int answerSheets;

    public RefreshRedPacket(int answerSheets) {
        this.answerSheets = answerSheets;
    }

    public RefreshRedPacket() {
    }

    public int getAnswerSheets() {
        return answerSheets;
    }

    public void setAnswerSheets(int answerSheets) {
        this.answerSheets = answerSheets;
    }
}
