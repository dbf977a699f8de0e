/*
 * Publishes a changed setting value to the listener's value stream, tagging it with a storage
 * location.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.google.android.libraries.wear.protogen.manager.StorageLocation

class OnDataChangedLambda(
    private val listener: DataEventListener,
    private val path: String,
    private val value: Any?
) {
    suspend operator fun invoke() {
        // A null local node id gives UNKNOWN, an id equal to path gives LOCAL, and any other id
        // gives REMOTE.
        val storage = when (DataEventListener.getLocalNodeIdProvider(listener).getLocalNodeId()) {
            null -> StorageLocation.UNKNOWN
            path -> StorageLocation.LOCAL
            else -> StorageLocation.REMOTE
        }
        DataEventListener.getSettingValueStream(listener).publish(SettingResult(value, storage))
    }
}
