/*
 * Publishes the model's system license partition names. An empty list is reported as failure(Unit)
 * rather than as an empty success.
 */
package com.google.android.gms.internal.wear_companion

import licenses.LicensePartitions
import result.Result

internal class GetSystemLicensePartitions(
  private val model: LicensesModelImpl,
  private val callback: StateStore,
) {
  suspend operator fun invoke() {
    val partitions = model.fetchSystemLicensePartitions()
    callback.setValue(
      when {
        partitions.isEmpty() -> Result.failure(Unit)
        else -> LicensePartitions(partitions).let { Result.success(it) }
      }
    )
  }
}
