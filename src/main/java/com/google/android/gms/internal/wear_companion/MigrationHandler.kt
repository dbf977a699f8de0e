package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem

/**
 * Restores the data items of one feature after a watch's node id was migrated to a new one: it
 * picks the items of the paths it supports out of the old node's archive.
 */
interface MigrationHandler {
  val name: String

  fun isSupported(nodeId: String, path: String): Boolean

  suspend fun runMigration(targetNodeId: String, dataItems: List<DataItem>)
}
