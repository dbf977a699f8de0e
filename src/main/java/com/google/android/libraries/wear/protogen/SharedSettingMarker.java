package com.google.android.libraries.wear.protogen;

/**
 * Marker type of the last parameter of the {@link SharedSettingImpl} constructor.
 */
public final class SharedSettingMarker {
}
