/*
 * Loads the licenses index data item with default request options and hands it to the model for
 * parsing. The outcome goes to the StateStore. A failed load is forwarded as the fetcher returned
 * it, and a parse that yields null becomes failure(Unit).
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import result.Result

internal class FetchLicensesIndex(
  private val model: LicensesModelImpl,
  private val callback: StateStore,
) {
  suspend operator fun invoke() {
    val getIndexRequest =
      DataRequest.newBuilder().setDefaultOptions(DefaultOptions.default()).build()
    val indexLoadResult =
      model.licenseDataItemFetcher.handle(getIndexRequest, LicensePaths.index.getPath())

    if (indexLoadResult.failureValue != null) {
      LicensesConfig.tag.let { tag ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          // Long messages are split so that each part fits into one log line.
          "Failed to fetch licenses index"
            .chunked(4064 - tag.length)
            .forEach { Log.e(tag, it) }
        }
      }
    }

    // Declared as Result<*, *> because the branches differ in type: a parsed-index success or the
    // fetcher's own result passed through.
    val licensesIndexResult: Result<*, *> =
      when {
        indexLoadResult.isSuccess -> {
          LicensesConfig.tag.let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
              "Licenses index fetched"
                .chunked(4064 - tag.length)
                .forEach { Log.i(tag, it) }
            }
          }
          // A null parse turns an otherwise successful load into a detail-free failure.
          model.parseLicenseIndexFor(indexLoadResult.value)?.let { Result.success(it) }
            ?: Result.failure(Unit)
        }
        else -> indexLoadResult
      }

    callback.setValue(licensesIndexResult)
  }
}
