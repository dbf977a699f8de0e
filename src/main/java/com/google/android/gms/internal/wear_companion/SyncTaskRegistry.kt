package com.google.android.gms.internal.wear_companion

/**
 * Every feature's connection params: what a restricted or untethered watch connection may carry
 * for that feature, per connection type and setup status. The connection restrictions of a watch
 * merge the ones enabled for its connection type.
 */
internal object SyncTaskRegistry {
  private val registered: List<ConnectionParamsBuilder> by lazy {
    listOf(
      AccountsParams,
      ActiveWatchFaceConnectionParams,
      AuditRecordingParams,
      BatteryStateConnectionParams,
      BugReportConnectionParams,
      CapabilityAndPackageParams,
      ClockSettingsParams,
      DynamicRingerConnectionParams,
      EsimParams,
      HomeInfoParams,
      InstalledAppsConnectionParams,
      LicenseConnectionParams,
      LocalesParams,
      LocationSettingsParams,
      LockScreenParams,
      PrivacySettingsConnectionParams,
      ProtoGenSettingsConnectionParams,
      RestrictedSetupParams,
      TilesConnectionParams,
    ).map { buildConnectionParams(it) }
  }

  fun getSyncTasks(): List<ConnectionParamsBuilder> = registered
}
