package com.google.android.gms.internal.wear_companion;

/**
 * zzcc holds an instance as its com.google.protobuf.Internal.EnumLiteMap; this class declares no members.
 */
final class zzca implements com.google.protobuf.Internal.EnumLiteMap {}
