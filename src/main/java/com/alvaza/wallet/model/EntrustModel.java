/*
 * One page of the user's orders: the Entrust items plus the total page count.
 */
package com.alvaza.wallet.model;

import java.util.List;

public class EntrustModel {
    private List<Entrust> items;
    private int pageCount;

    public List<Entrust> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }
}
