/*
 * Supplies the error text used when a reply cannot be parsed.
 */
package com.google.android.gms.internal.wear_companion

internal val ResponseParseFailedLog: () -> Any? = { "failed to parse response" }
