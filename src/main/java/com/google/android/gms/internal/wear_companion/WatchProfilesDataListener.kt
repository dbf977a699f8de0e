/*
 * Listens for data events from the watch identified by serial. On a change event it turns the item
 * into a snapshot, asks the communicator for its watch profiles, and passes that list to each
 * listener in the first part of the entry registered under the serial. Any other event type is
 * logged as an unexpected delete, with its path.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent

internal class WatchProfilesDataListener(
  private val communicator: EsimCommunicatorImpl,
  private val serial: String
) : DataEventListener() {
  override fun onDataChanged(dataEvent: DataEvent) {
    val dataItemSnapshot: DataItemSnapshot =
      dataEvent.dataItem.let(communicator.dataClientReader::toDataRecord)
    if (dataEvent.type == DataEvent.TYPE_CHANGED) {
      val profilesList = communicator.getWatchProfiles(dataItemSnapshot)
      // A null profile list, or no entry for this serial, notifies nobody.
      profilesList?.let { profiles ->
        communicator.watchProfilesListeners[serial]?.first?.forEach { listener -> listener(profiles) }
      }
    } else {
      val tag = EsimCommunicatorImpl.TAG
      // The check skips building and splitting the message when error logging is off for the tag.
      if (Log.isLoggable(tag[0], Log.ERROR)) {
        // Split the message so each logged line stays within the log line limit.
        for (chunk in "Received an unexpected data item delete for ${dataItemSnapshot.path}"
          .chunked(4064 - tag[1].length - 1 - tag[0].length)) {
          Log.e(tag[0], tag[1] + " " + chunk)
        }
      }
    }
  }
}
