/*
 * Supplies the log message logged while waiting for all DataItems to be written.
 */
package com.google.android.gms.internal.wear_companion

internal val DataItemsWritingLog: () -> Any? = { "Waiting for all DataItems to be written." }
