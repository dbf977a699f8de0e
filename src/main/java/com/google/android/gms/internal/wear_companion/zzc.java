package com.google.android.gms.internal.wear_companion;

/**
 * Declares no members of its own; only the zzgyq type applies.
 */
final class zzc implements zzgyq {}
