/*
 * Kinds of remote events, each paired with a fixed int. getValue returns the number given to the
 * constructor, so EVENT_TYPE_OTA_NOTIFICATION gives 2 and EVENT_TYPE_UNKNOWN gives 0.
 */
package com.google.android.gms.internal.wear_companion;

public enum EventType {
    EVENT_TYPE_UNKNOWN(0),
    EVENT_TYPE_ACCOUNT_DEEPLINK(1),
    EVENT_TYPE_OTA_NOTIFICATION(2),
    EVENT_TYPE_PHOTO_PICKER_DEEPLINK(3),
    EVENT_TYPE_BATTERY_FULLY_CHARGED(4),
    EVENT_TYPE_WATCH_OFF_CHARGER(5);
    public static final UnusedCompanion Companion;
    /**
     * These numbers are set by hand, not taken from ordinals, so reordering the constants keeps
     * them.
     */
    private final int value;
    private static final kotlin.enums.EnumEntries entries;

    static {
        entries = kotlin.enums.EnumEntriesKt.enumEntries(EventType.values());
        Companion = new UnusedCompanion(null);
    }

    private EventType(int n2) {
        this.value = n2;
    }

    public final int getValue() {
        return this.value;
    }
}
