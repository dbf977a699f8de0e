/*
 * Maps API and proto battery saver modes, and API battery status plus plug type, onto the
 * library's BatterySaverMode and BatteryStatus values. Any input outside the listed cases falls
 * back to NONE or UNKNOWN instead of failing. Each fallback logs a warning under one shared tag,
 * and logWarning splits the message into chunks before writing it.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus

fun ApiBatterySaverMode.toBatterySaverMode(): BatterySaverMode =
  when (this) {
    ApiBatterySaverMode.NONE -> BatterySaverMode.NONE
    ApiBatterySaverMode.LIGHT -> BatterySaverMode.LIGHT
    ApiBatterySaverMode.TRADITIONAL_WATCH -> BatterySaverMode.TRADITIONAL_WATCH
    ApiBatterySaverMode.TIME_ONLY -> BatterySaverMode.TIME_ONLY
    ApiBatterySaverMode.CUSTOM -> BatterySaverMode.CUSTOM
    else ->
      BatterySaverMode.NONE.also {
        // The warning carries both the name and the raw API value, so the unmapped input can be
        // identified while the caller still gets NONE.
        logWarning(mapperTag) { "Unknown API battery status: $name (${this.apiValue()})" }
      }
  }

/**
 * Uses the same NONE fallback as the API mapper, but its warning reports only the name.
 */
fun zzdf.toBatterySaverModeFromProto(): BatterySaverMode =
  when (this) {
    zzdf.BATTERY_SAVER_MODE_NONE -> BatterySaverMode.NONE
    zzdf.BATTERY_SAVER_MODE_LIGHT -> BatterySaverMode.LIGHT
    zzdf.BATTERY_SAVER_MODE_TRADITIONAL_WATCH -> BatterySaverMode.TRADITIONAL_WATCH
    zzdf.BATTERY_SAVER_MODE_TIME_ONLY -> BatterySaverMode.TIME_ONLY
    zzdf.BATTERY_SAVER_MODE_CUSTOM -> BatterySaverMode.CUSTOM
    else ->
      BatterySaverMode.NONE.also {
        logWarning(mapperTag) { "Unknown API battery status: $name" }
      }
  }

/**
 * Plug type is checked before the reported status. For example, DISCHARGING with PLUGGED_U_S_B
 * gives CHARGING, and FULL with any plug type gives FULL.
 */
fun toBatteryStatus(apiBatteryStatus: ApiBatteryStatus, batteryPluggedType: ApiPluggedType) =
  when (batteryPluggedType) {
    ApiPluggedType.PLUGGED_A_C,
    ApiPluggedType.PLUGGED_U_S_B,
    ApiPluggedType.PLUGGED_WIRELESS ->
      // If plugged in, it's either full or it's charging. Cannot not be charging otherwise.
      if (apiBatteryStatus == ApiBatteryStatus.FULL) BatteryStatus.FULL else BatteryStatus.CHARGING

    // When unplugged, the API status is passed through one to one, including CHARGING.
    ApiPluggedType.NOT_PLUGGED ->
      when (apiBatteryStatus) {
        ApiBatteryStatus.CHARGING -> BatteryStatus.CHARGING
        ApiBatteryStatus.DISCHARGING -> BatteryStatus.DISCHARGING
        ApiBatteryStatus.NOT_CHARGING -> BatteryStatus.NOT_CHARGING
        ApiBatteryStatus.FULL -> BatteryStatus.FULL
        ApiBatteryStatus.UNKNOWN -> BatteryStatus.UNKNOWN
        else ->
          BatteryStatus.UNKNOWN.also {
            logWarning(mapperTag) {
              "Unknown API battery status: ${apiBatteryStatus.name} (${apiBatteryStatus.apiValue()})"
            }
          }
      }
  }

/**
 * The tag is truncated, then validated. It is computed once and shared by every warning in this
 * file.
 */
private val mapperTag: String =
  LogFlags.truncateTag("BatteryStatusMappers").also(TagValidator::validateTag)

/** Logs the message at WARN when loggable, split into chunks that fit a single logcat entry. */
private inline fun logWarning(tag: String, message: () -> String) {
  if (Log.isLoggable(tag, Log.WARN)) {
    for (chunk in message().chunked(4064 - tag.length)) {
      Log.w(tag, chunk)
    }
  }
}
