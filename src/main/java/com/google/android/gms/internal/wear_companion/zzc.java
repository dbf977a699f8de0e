package com.google.android.gms.internal.wear_companion;

/**
 * Declares no members of its own; only the com.google.protobuf.Internal.EnumLiteMap type applies.
 */
final class zzc implements com.google.protobuf.Internal.EnumLiteMap {}
