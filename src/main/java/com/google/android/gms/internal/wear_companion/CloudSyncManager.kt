package com.google.android.gms.internal.wear_companion

/**
 * The user's choice to back up and sync the watch through the cloud, and the watch's cloud sync
 * switch. A null answer means it could not be read.
 */
interface CloudSyncManager {
    suspend fun hasOptedIn(): Boolean?

    suspend fun optIn(): Boolean

    suspend fun optOut(): Boolean

    suspend fun isEnabled(): Boolean?

    suspend fun setCloudSyncEnabled(enabled: Boolean): Boolean
}
