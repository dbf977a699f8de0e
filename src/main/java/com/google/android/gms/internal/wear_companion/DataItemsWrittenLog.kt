/*
 * Supplies the log message logged once the DataItems sync has succeeded.
 */
package com.google.android.gms.internal.wear_companion

internal val DataItemsWrittenLog: () -> Any? = { "DataItems have been written successfully." }
