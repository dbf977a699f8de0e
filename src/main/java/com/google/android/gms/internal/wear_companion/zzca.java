package com.google.android.gms.internal.wear_companion;

/**
 * zzcc holds an instance as its zzgyq; this class declares no members.
 */
final class zzca implements zzgyq {}
