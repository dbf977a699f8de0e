package com.google.android.libraries.wear.companion.settings.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Device type of an app. */
public enum AppType {
    /** Apps on personal phones. */
    PHONE_PERSONAL,
    /** Apps inside Android's work profile. */
    PHONE_WORK_PROFILE,
    /** Apps on the watch. */
    WATCH;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<AppType> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same instance on every call.
     */
    public static EnumEntries<AppType> getEntries() {
        return entries;
    }
}
