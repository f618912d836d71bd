/*
 * Static wrappers over one SharedPreferences file named by NAME. Each call looks the file up again
 * through the given context, so any context of the app reads and writes the same data, and nothing
 * is cached here.
 */
package com.obrito.luqiyoumi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one private SharedPreferences file. Keys in use: "token",
 * "phone", "userid".
 */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a later
        // getString sees the value even before it is saved.
        getSp(context).edit().putString(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        // getInt throws ClassCastException if the key holds a value of another type.
        return getSp(context).getInt(key, defValue);
    }

    public static void putInteger(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
