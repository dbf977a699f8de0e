/*
 * Two toggle values, enable and disable, with a Kotlin entries list.
 */
package com.google.android.gms.internal.wear_companion;

public enum ToggleState {
    ENABLE,
    DISABLE;

    private static final kotlin.enums.EnumEntries states = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
