/*
 * Returns the app-private SharedPreferences file with the given name, resolved through the
 * application context so no Activity reference is held.
 */
package com.alvaza.wallet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvaza.wallet.App;

public class PreferencesProvider {
    public static SharedPreferences getPreferences(String name) {
        return App.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
