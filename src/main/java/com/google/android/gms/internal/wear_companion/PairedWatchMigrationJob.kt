/*
 * Reads the paired watches once and passes each watch's peerId, in order, to
 * consentClientWrapper.revokeConsent, logging each outcome without retrying.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.flow.firstOrNull

/** Migrates every paired watch to consent per watch, one after another. */
internal class PairedWatchMigrationJob(private val listener: PerWatchConsentMigrator) {

  suspend fun run() {
    // Only the first emission is used. If the flow completes without emitting, the job returns
    // having done nothing.
    val result = listener.watchApi.getPairedWatches().toFlow().firstOrNull() ?: return

    val pairedWatches = result.getOrElse {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        "Something went wrong obtaining paired watches."
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
      // A failed lookup becomes an empty list, so nothing is migrated. The elvis return covers a
      // successful result whose list is null.
      emptyList()
    } ?: return

    pairedWatches.forEach { pairedWatch ->
      val pairedWatchPeerId = pairedWatch.peerId

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        "Migrating watch with peerId $pairedWatchPeerId to consent per watch."
          .chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }

      // A failing watch is logged at warning level and the loop continues, so one failure does not
      // stop the remaining watches.
      listener.consentClientWrapper.revokeConsent(pairedWatchPeerId)
        .onSuccess {
          if (Log.isLoggable(TAG, Log.DEBUG)) {
            "Successfully migrated watch $pairedWatchPeerId."
              .chunked(4064 - TAG.length)
              .forEach { Log.d(TAG, it) }
          }
        }
        .onFailure { e ->
          if (Log.isLoggable(TAG, Log.WARN)) {
            "Failed to migrate watch $pairedWatchPeerId"
              .chunked(4064 - TAG.length)
              .forEach { Log.w(TAG, it, e) }
          }
        }
    }
  }
}
