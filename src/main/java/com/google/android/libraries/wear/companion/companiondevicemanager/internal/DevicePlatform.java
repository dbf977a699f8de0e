/*
 * Names the two device platforms, IOS and ANDROID, as plain constants with no extra data.
 */
package com.google.android.libraries.wear.companion.companiondevicemanager.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DevicePlatform {
    IOS,
    ANDROID;

    private static final EnumEntries<DevicePlatform> entries = EnumEntriesKt.enumEntries(values());
}
