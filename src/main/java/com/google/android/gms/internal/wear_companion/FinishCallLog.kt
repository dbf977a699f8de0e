/*
 * Supplies the log message for a call to finish().
 */
package com.google.android.gms.internal.wear_companion

internal val FinishCallLog: () -> Any? = { "finish()" }
