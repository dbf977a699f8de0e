/*
 * Lists four PIN setup states, from not initialized or not required to needing a PIN or pattern or
 * an account transfer.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PinSetupState {
    NOT_INITIALIZED,
    NOT_REQUIRED,
    PIN_OR_PATTERN_NEEDED,
    ACCOUNT_TRANSFER_NEEDED;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
