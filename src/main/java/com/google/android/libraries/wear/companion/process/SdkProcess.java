package com.google.android.libraries.wear.companion.process;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * This enum defines the process where the SDK runs.
 */
public enum SdkProcess {
    /** The SDK is running inside the Android persistent process. */
    PERSISTENT,
    /** The SDK is running inside an Android application process. */
    APPLICATION;

    /**
     * Built once from values(), so PERSISTENT comes first.
     */
    private static final EnumEntries<SdkProcess> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same instance on every call.
     */
    public static EnumEntries<SdkProcess> getEntries() {
        return entries;
    }
}
