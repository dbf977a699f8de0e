/*
 * Supplies the log message logged while waiting for the DataItemsWritten notification.
 */
package com.google.android.gms.internal.wear_companion

internal val DataItemsWaitingLog: () -> Any? = { "Waiting for DataItemsWritten notification." }
