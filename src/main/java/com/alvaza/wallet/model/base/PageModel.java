/*
 * Generic page of results: an item list plus an Integer total that may be null when it was never
 * set.
 */
package com.alvaza.wallet.model.base;

import java.util.List;

public class PageModel<T> {
    private List<T> items;
    private Integer total;

    public List<T> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
