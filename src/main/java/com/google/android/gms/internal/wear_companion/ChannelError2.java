/*
 * Failure kinds of a channel exchange; entries caches the constants once, in declaration order.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChannelError2 {
    CHANNEL_FAILED,
    RESPONSE_TIMED_OUT;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
