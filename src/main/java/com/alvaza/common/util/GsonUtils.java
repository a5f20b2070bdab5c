/*
 * Every caller gets the same default Gson, built once when the class loads.
 */
package com.alvaza.common.util;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
