/*
 * Supplies the log message for marking the dataItemsWrittenNotified step complete.
 */
package com.google.android.gms.internal.wear_companion

internal val DataItemsNotifiedLog: () -> Any? = { "Marking `dataItemsWrittenNotified` as completed." }
