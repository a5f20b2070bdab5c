package com.alvaza.wallet.util;

import a.a.j_2;

public class RxSchedulers {
    /**
     * Applies the same two scheduler switches that FileDownloader uses at the end of its chain.
     */
    public static <T> j_2<T, T> applySchedulers() {
        return upstream -> upstream.b(a.a.i.a_2.b())
                .a(a.a.a.b.a_2.a());
    }
}
