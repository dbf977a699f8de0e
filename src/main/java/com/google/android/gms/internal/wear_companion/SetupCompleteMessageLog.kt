/*
 * Supplies the log message logged just before signalling setup completion.
 */
package com.google.android.gms.internal.wear_companion

internal val SetupCompleteMessageLog: () -> Any? = { "Sending setup complete message..." }
