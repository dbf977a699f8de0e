/*
 * Fetches all partition names, then their combined contents in one call, and publishes the result.
 * An empty name list is passed straight through, and a null result becomes failure(Unit).
 */
package com.google.android.gms.internal.wear_companion

import licenses.LicenseContentResult
import result.Result

internal class GetSystemLicenses(
  private val model: LicensesModelImpl,
  private val callback: StateStore,
) {
  suspend operator fun invoke() {
    val systemLicensesDataItems: List<String> = model.fetchSystemLicensePartitions()
    val licenses = model.fetchSystemLicenseContents(systemLicensesDataItems)
    callback.setValue(
      when {
        licenses == null -> Result.failure(Unit)
        else -> LicenseContentResult(licenses).let { Result.success(it) }
      }
    )
  }
}
