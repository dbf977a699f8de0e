package com.google.android.gms.internal.wear_companion

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class SyncRequest
