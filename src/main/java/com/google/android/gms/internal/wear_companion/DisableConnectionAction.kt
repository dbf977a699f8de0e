/*
 * Disables the named connection through connectionClient and returns zzapq.zzc applied to that
 * call.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun ConnectionRestrictionsManager.disableConnectionAction(
    connectionName: String
): Result<Unit> = zzapq.zzc(connectionClient.disableConnection(connectionName))
