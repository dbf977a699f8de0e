/*
 * Supplies the log message for a successful restore whose completion signal was sent.
 */
package com.google.android.gms.internal.wear_companion

internal val RestoreCompletedLog: () -> Any? = { "Successful restore and sent completion signal" }
