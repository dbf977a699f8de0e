/*
 * Gathers emergency numbers on the IO dispatcher and writes them as one serialized
 * EmergencyNumberList under EmergencyNumberFiles.ALL.path. The "telephony" source is preferred
 * whenever it reports isComplete; otherwise the "fallback" source is used. If neither yields any
 * numbers, nothing is written. The companion log helpers check Log.isLoggable before building a
 * message and split long messages across lines.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmergencyNumberSyncClientImpl internal constructor(
  private val dataSourceMap: @JvmSuppressWildcards Map<String, PagedResult>,
  private val dataClientWriter: DataClientWriter,
  private val ioCoroutineDispatcher: IoDispatcherHolder
) : zzcbw {
  /**
   * Returns at once, because the work runs in a new scope that is not kept anywhere. The caller
   * gets no completion signal or result.
   */
  override fun zza() {

    val scope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
    scope.launch {
      val numberList = mutableListOf<EmergencyNumber2>()
      val telephonyDataSource = dataSourceMap["telephony"]
      val fallbackDataSource = dataSourceMap["fallback"]
      // Only one source is read. A complete telephony source wins even if it returns no items, and
      // in that case the fallback is never tried.
      if (telephonyDataSource != null && telephonyDataSource.isComplete) {
        logInfo { "Use telephony source for emergency number" }
        numberList.addAll(telephonyDataSource.getItems())
      } else if (fallbackDataSource != null && fallbackDataSource.isComplete) {
        logInfo { "Use fallback source for emergency number" }
        numberList.addAll(fallbackDataSource.getItems())
      }

      // Covers both the case where no source was complete and the case where the chosen source
      // produced an empty list.
      if (numberList.isEmpty()) {
        logWarning { "no emergency data available" }
        return@launch
      }

      val emergencyNumbersList =
        EmergencyNumberList.newBuilder().apply { setNumbers(numberList) }.build() as EmergencyNumberList
      logInfo { "Sending emergency number data: $emergencyNumbersList" }

      val dataItem =
        dataClientWriter.putData(
          path = EmergencyNumberFiles.ALL.path,
          bytes = emergencyNumbersList.toByteArray()
        )

      // The outcome is only logged; a failed write is not retried.
      if (dataItem.isSuccess()) {
        logInfo { "Successfully sync emergency number data to companion devices" }
      } else {
        logWarning { "Failed to sync emergency number data to companion devices" }
      }
    }
  }

  companion object {
    private val TAG: String =
      LogFlags.truncateTag("EmergencyNumberSyncClient").also(TagValidator::validateTag).also { TagValidator.validateTag(it) }

    // Long messages are split into chunks that fit into a single logcat line next to the tag.
    private fun logInfo(message: () -> String) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        // The chunk size leaves room for the tag; for example, a 25-character tag gives chunks of
        // 4039 characters.
        message().chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
      }
    }

    private fun logWarning(message: () -> String) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        message().chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
      }
    }
  }
}
