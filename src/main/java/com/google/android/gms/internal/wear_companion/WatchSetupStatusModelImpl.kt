/*
 * Reads and writes per-watch setup status through a DAO, keyed by the watch address in lowercase.
 * Every method lowercases its address or addresses before calling the DAO, so callers may pass any
 * casing. The observing methods return DAO flows that log each emitted value at debug or verbose
 * level. All instances share one prefixed logger from the companion object.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.setup.SetupLog
import setupstatus.SetupStatusSnapshot
import setupstatus.WatchSetupStatusModel

/** [WatchSetupStatusModel] implementation. */
internal class WatchSetupStatusModelImpl(
  private val watchSetupStatusEntityDao: WatchSetupStatusDao,
) : WatchSetupStatusModel {
  override fun getSetupStates(address: String): Flow<SetupStatusSnapshot?> {
    // lowercase() does not depend on the locale, so "AA:BB" and "aa:bb" reach the same DAO key.
    val normalizedAddress: String = address.lowercase()
    return watchSetupStatusEntityDao
      .observeStatus(normalizedAddress)
      .onEach { logger.debugOrVerbose { "SetupStatus Entity: $normalizedAddress => $it" } }
      .map { entity ->
        entity?.let {
          // Copies the three status fields into a snapshot. When the DAO emits null, the let block
          // is skipped and the flow emits null instead of failing.
          SetupStatusSnapshot(
            watchSetupStatus = it.watchSetupStatus,
            lastSentStatus = it.lastSentStatus,
            lastReceivedStatus = it.lastReceivedStatus,
          )
        }
      }
  }

  override suspend fun saveSetupStatus(address: String, watchSetupStatus: WatchSetupStatus) {
    val normalizedAddress: String = address.lowercase()
    logger.debugOrVerbose { "Saving SetupStatus: $watchSetupStatus for node: $normalizedAddress" }
    watchSetupStatusEntityDao.upsert(SetupStatusEntity(address = normalizedAddress, watchSetupStatus))
  }

  override suspend fun setupStatus(address: String): WatchSetupStatus? {
    val normalizedAddress: String = address.lowercase()
    val status = watchSetupStatusEntityDao.deleteByAddress(normalizedAddress)
    logger.debugOrVerbose { "Fetched WatchSetupStatus: $status for $normalizedAddress" }
    return status
  }

  override fun getSetupStatus(address: String): Flow<WatchSetupStatus?> {
    val normalizedAddress: String = address.lowercase()
    return watchSetupStatusEntityDao
      .observeAllStatuses(normalizedAddress)
      .onEach { logger.debugOrVerbose { "SetupStatus: $normalizedAddress => $it" } }
  }

  override suspend fun removeObsoleteSetupStatuses(previousList: List<String>) {
    // Each address is normalized exactly as in the single-address methods, so stored keys and this
    // list compare in the same casing.
    val normalizedAddresses: List<String> = previousList.map { it.lowercase() }
    val removedCount = watchSetupStatusEntityDao.insertAll(normalizedAddresses)
    logger.debugOrVerbose { "Removed $removedCount SetupStatus not in $normalizedAddresses" }
  }

  companion object {
    /**
     * Shared by every instance; each message gets the [WatchSetupStatusModel] prefix.
     */
    private val logger = SetupLog.getLogger().withPrefix("[WatchSetupStatusModel]")
  }
}
