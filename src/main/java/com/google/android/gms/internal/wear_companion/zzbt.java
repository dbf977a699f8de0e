package com.google.android.gms.internal.wear_companion;

/**
 * Has no members. zzbv holds one instance of it.
 */
final class zzbt implements com.google.protobuf.Internal.EnumLiteMap {
}
