/*
 * Converts density-independent pixels to physical pixels with the app's display density.
 */
package com.alvaza.wallet.util;

import com.alvaza.wallet.App;

public class ScreenUtils {
    public static int dp2px(int dp) {
        float density = App.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * density + 0.5f);
    }
}
