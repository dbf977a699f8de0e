package com.google.android.gms.internal.wear_companion;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 (no line breaks) for the values the entitlement requests and answers carry encoded. */
public final class ValueUtil {
    private ValueUtil() {}

    /** An absent value stays absent. */
    public static String encode(String value) {
        if (value == null) return null;
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        if (value == null) return null;
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** A value stored encoded (TokenStore's map), read back; null when there is none. */
    public static String parse(String stored) {
        return decode(stored);
    }
}
