/*
 * Logs a failed connection-config flow as a warning with its cause, then logs that the flow
 * completed.
 */
package com.google.android.gms.internal.wear_companion

class CreateConnectionConfigCatchHandler {
    suspend fun handle(cause: Throwable) {
        Logger.getLogger().warnWithThrowable(cause) { "Connection config flow failed" }
        Logger.getLogger().info(LogFlowCompleted)
    }
}
