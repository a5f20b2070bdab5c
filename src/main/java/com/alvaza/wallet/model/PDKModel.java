package com.alvaza.wallet.model;

import java.util.List;

/**
 * K-line points of one coin.
 */
public class PDKModel {
    private List<Symbol> symbols;

    public List<Symbol> getSymbols() {
        return symbols;
    }
}
