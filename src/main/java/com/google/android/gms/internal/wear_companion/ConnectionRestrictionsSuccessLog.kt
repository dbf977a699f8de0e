/*
 * Supplies the log message for a successful ConnectionRestrictions update.
 */
package com.google.android.gms.internal.wear_companion

internal val ConnectionRestrictionsSuccessLog: () -> Any? = { "Success updating the ConnectionRestrictions" }
