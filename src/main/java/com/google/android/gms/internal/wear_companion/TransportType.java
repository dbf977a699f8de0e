/*
 * Three transport kinds. UDP_V2 is a constant separate from UDP.
 */
package com.google.android.gms.internal.wear_companion;

public enum TransportType {
    TCP,
    UDP,
    UDP_V2;
    private static final kotlin.enums.EnumEntries entries;

    static {
        entries = kotlin.enums.EnumEntriesKt.enumEntries(TransportType.values());
    }
}
