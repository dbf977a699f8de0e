/*
 * Builds one HTML string from the system licenses of the given packages, returning it to the
 * caller instead of writing to a StateStore. Each package's data item is fetched concurrently in
 * the caller's scope, read into a raw license, extracted, and then joined. The process is
 * all-or-nothing, so a failure at any stage for any package yields null. An empty package list
 * skips fetching and passes an empty list to the extractor.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import result.Result

internal class FetchSystemLicenseContents(
    private val packageNames: List<String>,
    private val model: LicensesModelImpl,
) {
  suspend operator fun invoke(scope: CoroutineScope): String? {
    val dataItemResults: List<Result<DataItemSnapshot, *>> =
      packageNames
        .map {
          val path = LicensePaths.systemLicenses.getPath() + "/" + it
          val request =
            DataRequest.newBuilder()
              .setPathBuilder(PathBuilder.factory().setPath(it))
              .build()
          // Each fetch starts as its own async job in the supplied scope, so fetches overlap, and
          // awaitAll returns results in input order.
          scope.async { SystemLicenseLambda(model, request, path).invoke() }
        }
        .awaitAll()

    // A single failed fetch discards every other result.
    if (dataItemResults.any { it.isFailure }) {
      LicensesConfig.tag.let { tag ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          // Long messages are split so that each part fits into one log line.
          "Failed to fetch one or more system license data items. Failing."
            .chunked(4064 - tag.length)
            .forEach { Log.e(tag, it) }
        }
      }
      return null
    }

    val rawSystemLicenses =
      dataItemResults.map { model.readDeviceLicenseFor(checkNotNull(it.getOrNull())) }

    // A data item that cannot be read into a license also fails the whole batch.
    if (rawSystemLicenses.any { it == null }) {
      LicensesConfig.tag.let { tag ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          "Failed to fetch one or more raw system licenses. Failing."
            .chunked(4064 - tag.length)
            .forEach { Log.e(tag, it) }
        }
      }
      return null
    }

    val extractedContents =
      model.systemLicensesExtractor.transform(rawSystemLicenses.map { checkNotNull(it) })

    return model.systemLicensesHtmlGenerator.join(extractedContents)
  }
}
