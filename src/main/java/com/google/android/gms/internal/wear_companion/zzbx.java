package com.google.android.gms.internal.wear_companion;

/**
 * zzbz holds an instance as its zzgyq; this class declares no members.
 */
final class zzbx implements zzgyq {}
