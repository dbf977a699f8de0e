/*
 * Lists four service lifecycle states. LOOKUP holds them as Kotlin EnumEntries in declaration
 * order.
 */
package com.google.android.gms.internal.wear_companion;

enum ServiceState2 {
    STOPPED,
    STARTED,
    STOPPING,
    RESTARTING;

    private static final kotlin.enums.EnumEntries LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
