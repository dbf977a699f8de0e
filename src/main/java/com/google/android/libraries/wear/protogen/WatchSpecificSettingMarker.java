package com.google.android.libraries.wear.protogen;

/**
 * Marker type of the last parameter of the {@link WatchSpecificSettingImpl} constructor.
 */
public final class WatchSpecificSettingMarker {
}
