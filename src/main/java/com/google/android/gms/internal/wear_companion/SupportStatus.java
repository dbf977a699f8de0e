/*
 * Three support states; parseSupport accepts only exact constant names and throws
 * IllegalArgumentException otherwise.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * Represents support status.
 */
public enum SupportStatus {
    SUPPORT,
    NOT_SUPPORT,
    UNKNOWN;

    public static SupportStatus parseSupport(String name) {
        return SupportStatus.valueOf(SupportStatus.class, name);
    }
}
