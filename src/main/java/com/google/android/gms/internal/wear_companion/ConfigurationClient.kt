package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Enables the device usage data types on the watches and asks one watch to sync one type. */
interface ConfigurationClient {
  suspend fun fetchConfig(): SuccessOrFailure

  suspend fun updateConfig(nodeId: String, dataType: DeviceUsageMetricsRequest): SuccessOrFailure
}
