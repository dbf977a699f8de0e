/*
 * Supplies the log message for a finish-OOBE request that ended in success.
 */
package com.google.android.gms.internal.wear_companion

internal val FinishOobeSuccessLog: () -> Any? = { "Received message to finish OOBE, issue status: Success" }
