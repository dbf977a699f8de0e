/*
 * Lists six internal association outcomes that mirror AssociationStatus but in a different order.
 * Convert between the two by name or explicit mapping, not by ordinal.
 */
package com.google.android.libraries.wear.companion.companiondevicemanager.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AssociationResultCode {
    SUCCEEDED,
    FAILED,
    USER_DENIED,
    CANCELED,
    CDM_NOT_AVAILABLE,
    DISCOVERY_TIMEOUT;

    private static final EnumEntries<AssociationResultCode> entries = EnumEntriesKt.enumEntries(values());
}
