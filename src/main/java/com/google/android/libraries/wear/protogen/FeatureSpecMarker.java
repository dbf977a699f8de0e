package com.google.android.libraries.wear.protogen;

/**
 * Marker type of the last parameter of the {@link FeatureSpecImpl} constructor.
 */
public final class FeatureSpecMarker {
}
