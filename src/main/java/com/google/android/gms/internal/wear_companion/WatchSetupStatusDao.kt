package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlinx.coroutines.flow.Flow

/** The Room DAO of the watch_setup_status table (implemented by WatchSetupStatusDaoImpl). */
internal interface WatchSetupStatusDao {
    /** Deletes the rows whose address is not in [statuses]; returns how many went. */
    suspend fun insertAll(statuses: List<String>): Int

    /** The setup status stored for [address], or null. */
    suspend fun deleteByAddress(address: String): WatchSetupStatus?

    suspend fun upsert(setupStatusEntity: SetupStatusEntity)

    fun observeStatus(address: String): Flow<WatchSetupStatusEntity?>

    fun observeAllStatuses(address: String): Flow<WatchSetupStatus?>
}
