/*
 * Enables the named connection through connectionClient and returns zzapq.zzc applied to that
 * call.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun ConnectionRestrictionsManager.enableConnectionAction(
    connectionName: String
): Result<Unit> = zzapq.zzc(connectionClient.enableConnection(connectionName))
