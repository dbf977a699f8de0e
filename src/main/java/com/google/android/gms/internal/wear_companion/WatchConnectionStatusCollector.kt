/*
 * Handles one watch connection state during phone switching. It logs the state and emits a
 * terminal status for the two handled states. It returns false for those two states and true for
 * any other state, emitting nothing in that case.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PhoneSwitchingStatus>.collectWatchConnectionStatus(
    phoneSwitchingModel: PhoneSwitchingModel,
    targetNodeId: String,
    connectionState: Int
): Boolean {
    val tag = PhoneSwitchingModel.tag
    if (Log.isLoggable(tag, Log.INFO)) {
        for (chunk in "connectionState: $connectionState".chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
        }
    }

    return when (connectionState) {
        // FAILED_CANCELLED
        -9 -> {
            val abortTag = PhoneSwitchingModel.tag
            if (Log.isLoggable(abortTag, Log.INFO)) {
                for (chunk in "Received FAILED_CANCELLED, aborting phone switching".chunked(
                    4064 - abortTag.length
                )) {
                    Log.i(abortTag, chunk)
                }
            }
            emit(PhoneSwitchingStatus.ABORTED)
            false
        }

        // ASSOCIATION_TERMINATED
        6 -> {
            val completeTag = PhoneSwitchingModel.tag
            if (Log.isLoggable(completeTag, Log.INFO)) {
                for (chunk in "Received ASSOCIATION_TERMINATED, old phone switching completed; dissociating watch".chunked(
                    4064 - completeTag.length
                )) {
                    Log.i(completeTag, chunk)
                }
            }
            // Dissociate runs only when an association exists and the target node is one of the
            // associated nodes. Otherwise it is skipped, but COMPLETED is still emitted.
            if (phoneSwitchingModel.companionDeviceManagerWrapper.isAssociated() &&
                phoneSwitchingModel.companionDeviceManagerWrapper.associatedNodes.contains(
                    targetNodeId
                )
            ) {
                phoneSwitchingModel.companionDeviceManagerWrapper.dissociate(targetNodeId)
            }
            // Emitted after any dissociation, so collectors see COMPLETED only once the watch has
            // been detached.
            emit(PhoneSwitchingStatus.COMPLETED)
            false
        }
        else -> true
    }
}
