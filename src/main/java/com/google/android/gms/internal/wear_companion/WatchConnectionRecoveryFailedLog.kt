/*
 * Supplies the error text for a Watch Connection that cannot be re-enabled.
 */
package com.google.android.gms.internal.wear_companion

internal val WatchConnectionRecoveryFailedLog: () -> Any? = { "Failed to re-enable the Watch Connection, can't recover from this" }
