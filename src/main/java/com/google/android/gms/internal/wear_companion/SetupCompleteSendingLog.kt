/*
 * Supplies the log message logged after listener registration, before sending setup complete.
 */
package com.google.android.gms.internal.wear_companion

internal val SetupCompleteSendingLog: () -> Any? = { "InProgress after successfully registering listener, sending setup complete message..." }
