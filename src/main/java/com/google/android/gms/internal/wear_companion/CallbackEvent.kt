package com.google.android.gms.internal.wear_companion

/**
 * Sealed, so a when over its subtypes can be exhaustive.
 */
sealed class CallbackEvent
