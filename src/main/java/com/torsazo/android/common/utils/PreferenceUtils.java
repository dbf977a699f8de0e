/*
 * Each method opens the named preferences file in private mode on every call and reads or writes
 * one key. Readers get the default when the key is absent.
 */
package com.torsazo.android.common.utils;

import android.content.Context;

/**
 * Reads and writes single values of a named shared preferences file.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default. The same holds for getLong and getBoolean.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        // apply() updates the in-memory copy at once, so a following get sees the value. The disk
        // write happens later, and its failure is not reported back. The other put methods behave
        // the same way.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String fileName, String key, long defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
