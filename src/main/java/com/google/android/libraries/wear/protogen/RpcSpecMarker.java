package com.google.android.libraries.wear.protogen;

/**
 * Marker type of the last parameter of the {@link RpcSpecImpl} constructor.
 */
public final class RpcSpecMarker {
}
