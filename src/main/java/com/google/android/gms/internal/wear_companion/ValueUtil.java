package com.google.android.gms.internal.wear_companion;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 (no line breaks) for the values the entitlement requests and answers carry encoded. */
public final class ValueUtil {
    private ValueUtil() {}

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
