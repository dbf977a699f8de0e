/*
 * Supplies the warning text used when a request gets no reply.
 */
package com.google.android.gms.internal.wear_companion

internal val NoResponseLog: () -> Any? = { "No response received" }
