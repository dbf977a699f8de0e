/*
 * Fetches one app's license by its app id and publishes the outcome to the StateStore. Control
 * runs from building a data request keyed by the app id, through the model's data item fetcher and
 * into the model's HTML extraction, logging at each stage. A fetch failure ends the call early,
 * while a missing HTML body becomes a failure with no detail. Each run calls setValue exactly
 * once.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import licenses.LicenseContentResult
import licenses.LicenseRequest
import result.Result

internal class FetchAppLicense(
  private val request: LicenseRequest,
  private val model: LicensesModelImpl,
  private val callback: StateStore,
) {
  suspend operator fun invoke() {
    // For an appId of "x" the path is the app-licenses path followed by "/x", so each app has its
    // own data item.
    val path = LicensePaths.appLicenses.getPath() + "/" + request.appId
    val getAppLicenseRequest =
      DataRequest.newBuilder()
        .setAppLicenseBuilder(AppLicenseRequest.newBuilder().setAppId(request.appId))
        .build()
    val dataItemResult = model.licenseDataItemFetcher.handle(getAppLicenseRequest, path)

    // Logging keys off a non-null failureValue, while the early return below keys off isSuccess,
    // so the two checks are independent.
    if (dataItemResult.failureValue != null) {
      LicensesConfig.tag.let { tag ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          // Long messages are split so that each part fits into one log line.
          "Failed to fetch app license data item for $request"
            .chunked(4064 - tag.length)
            .forEach { Log.e(tag, it) }
        }
      }
    }

    if (!dataItemResult.isSuccess) {
      // The fetcher's own failure is forwarded unchanged, so callers see its failure value rather
      // than Unit.
      callback.setValue(dataItemResult)
      return
    }

    val dataItem = dataItemResult.value
    LicensesConfig.tag.let { tag ->
      if (Log.isLoggable(tag, Log.INFO)) {
        "Fetched app license data item for $request"
          .chunked(4064 - tag.length)
          .forEach { Log.i(tag, it) }
      }
    }

    // A null result here means the data item held no usable HTML and is reported as a failure.
    val license = model.getAppLicenseHtml(dataItem)
    callback.setValue(
      when {
        license == null -> {
          LicensesConfig.tag.let { tag ->
            if (Log.isLoggable(tag, Log.ERROR)) {
              "Failed to fetch app license from data item"
                .chunked(4064 - tag.length)
                .forEach { Log.e(tag, it) }
            }
          }
          // The failure carries Unit, so callers cannot tell this case apart from other
          // detail-free failures.
          Result.failure(Unit)
        }
        else -> {
          LicensesConfig.tag.let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
              "Fetched license for $request"
                .chunked(4064 - tag.length)
                .forEach { Log.i(tag, it) }
            }
          }
          LicenseContentResult(license).let { Result.success(it) }
        }
      }
    )
  }
}
