package com.google.android.gms.internal.wear_companion

import com.google.protobuf.Internal

/** The battery saver mode field of the watch's power status proto. */
enum class BatterySaverMode2(private val value: Int) : Internal.EnumLite {
  BATTERY_SAVER_MODE_NONE(0),
  BATTERY_SAVER_MODE_LIGHT(1),
  BATTERY_SAVER_MODE_TRADITIONAL_WATCH(2),
  BATTERY_SAVER_MODE_TIME_ONLY(3),
  BATTERY_SAVER_MODE_CUSTOM(4),
  UNRECOGNIZED(-1);

  override fun getNumber(): Int {
    require(this != UNRECOGNIZED) { "Can't get the number of an unknown enum value." }
    return value
  }

  /** The wire value, -1 for an unrecognized one. */
  fun apiValue(): Int = value
}
