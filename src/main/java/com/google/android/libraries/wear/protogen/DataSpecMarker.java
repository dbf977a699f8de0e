package com.google.android.libraries.wear.protogen;

/**
 * Marker type of the last parameter of the {@link DataSpecImpl} constructor.
 */
public final class DataSpecMarker {
}
