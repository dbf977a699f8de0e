/*
 * Fetches the combined contents for a single name and publishes a LicenseContentResult. It
 * publishes failure(Unit) when the model returns null.
 */
package com.google.android.gms.internal.wear_companion

import licenses.LicenseContentResult
import result.Result

internal class GetSystemLicenseContent(
  private val model: LicensesModelImpl,
  private val name: String,
  private val callback: StateStore,
) {
  suspend operator fun invoke() {
    val license = model.fetchSystemLicenseContents(listOf(name))
    callback.setValue(
      when {
        license == null -> Result.failure(Unit)
        else -> LicenseContentResult(license).let { Result.success(it) }
      }
    )
  }
}
