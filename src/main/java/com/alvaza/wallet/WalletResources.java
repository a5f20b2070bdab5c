package com.alvaza.wallet;

/**
 * Resource handles the wallet's custom views read. The views index these arrays by position, so
 * each one keeps the attribute order aapt gives it in R.styleable.
 */
public final class WalletResources {

    /**
     * Styleable attribute arrays passed to obtainStyledAttributes.
     */
    public static final class StyleableAttrs {
        /** index 0: refreshEnabled */
        public static final int[] PullToRefreshView = R.styleable.PullToRefreshView;
        /** index 0: showLeftText, 1: showRightIcon, 2: showRightText */
        public static final int[] TopCommonBar = R.styleable.TopCommonBar;
    }
}
