package com.google.android.gms.internal.wear_companion

/** The watch's battery status as its battery stats data item gives it. */
enum class ApiBatteryStatus(private val value: Int) {
  UNKNOWN(1),
  CHARGING(2),
  DISCHARGING(3),
  NOT_CHARGING(4),
  FULL(5);

  fun apiValue(): Int = value
}
