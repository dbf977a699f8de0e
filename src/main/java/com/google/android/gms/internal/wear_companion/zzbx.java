package com.google.android.gms.internal.wear_companion;

/**
 * zzbz holds an instance as its com.google.protobuf.Internal.EnumLiteMap; this class declares no members.
 */
final class zzbx implements com.google.protobuf.Internal.EnumLiteMap {}
