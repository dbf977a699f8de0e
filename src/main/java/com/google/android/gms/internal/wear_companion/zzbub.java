/*
 * Enum of three outcomes, where zze holds its entries, built once from values().
 */
package com.google.android.gms.internal.wear_companion;

public enum zzbub {
    TRUE,
    FALSE,
    CDM_UNAVAILABLE;

    private static final kotlin.enums.EnumEntries zze = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
