package com.google.android.gms.internal.wear_companion;

/**
 * It has no members and contributes only the com.google.protobuf.Internal.EnumLiteMap type.
 */
final class ProxyPlaceholder implements com.google.protobuf.Internal.EnumLiteMap {
}
