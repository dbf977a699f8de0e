package com.google.android.gms.internal.wear_companion

/** The data layer paths and the capability of device usage metrics (chosen here, README "watch-side names"). */
enum class DeviceUsagePaths(val path: String) {
  ON_OFF_BODY("/device_usage_metrics/on_off_body"),
  DISK_USAGE("/device_usage_metrics/disk_usage"),
  ENABLE_DATA_TYPES("/device_usage_metrics/enable_data_types"),
  SYNC_REQUEST("/device_usage_metrics/sync_request"),
  SYNC_CAPABILITY("device_usage_metrics_sync"),
}
