/*
 * Stores and reads one connection type per node through a ConnectionStore, keying every record by
 * the node string lowercased with the root locale, so ids that differ only in case share one
 * record. Each operation writes an INFO log, split into chunks, only when that level is enabled
 * for the tag.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import db.ConnectionTypeModel
import java.util.Locale

class ConnectionTypeModelImpl(
        private val connectionTypeDao: ConnectionStore,
    ) : ConnectionTypeModel {
        override suspend fun getConnectionType(node: String): ConnectionType? {
            // Lowercasing must match setConnectionType and cleanObsoleteConnectionTypes, or a
            // lookup for "AB:CD" would miss a record saved as "ab:cd".
            val nodeId = node.lowercase(Locale.ROOT)
            // The nullable cast lets a missing record pass through, so an unknown node returns
            // null instead of throwing.
            val entity = connectionTypeDao.findByAddress(nodeId) as ConnectionTypeEntity?
            if (Log.isLoggable(TAG, Log.INFO)) {
                val message = "Fetched ConnectionTypeEntity: $entity for node: $nodeId"
                // Split into pieces that fit into a single logcat entry.
                message.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
            }
            return entity?.connectionType
        }

        override suspend fun setConnectionType(
            node: String,
            type: ConnectionType,
        ) {
            val nodeId = node.lowercase(Locale.ROOT)
            if (Log.isLoggable(TAG, Log.INFO)) {
                val message = "Setting ConnectionType: $type for node: $nodeId"
                message.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
            }
            // Saving builds a fresh entity from the lowercased id, so the stored address never
            // keeps the caller's casing.
            val entity = ConnectionTypeEntity(nodeId, type)
            connectionTypeDao.save(entity)
        }

        /**
         * Lowercases every id before handing the list to replaceAll, and logs whatever replaceAll
         * returns as the removed count.
         */
        override suspend fun cleanObsoleteConnectionTypes(list: List<String>) {

            val loweredList = list.map { it.lowercase(Locale.ROOT) }
            val result = connectionTypeDao.replaceAll(loweredList)
            if (Log.isLoggable(TAG, Log.INFO)) {
                val message = "Removed $result ConnectionTypeEntities"
                message.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
            }
        }

        companion object {
            /**
             * The tag is validated once, when the companion object is first initialized, before
             * any method can log with it.
             */
            private val TAG = "ConnectionTypeModel".truncateTag()

            init {
                TagValidator.validateTag(TAG)
            }
        }
    }
