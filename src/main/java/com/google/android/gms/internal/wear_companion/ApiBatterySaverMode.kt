package com.google.android.gms.internal.wear_companion

/** The watch's battery saver mode as its battery stats data item gives it. */
enum class ApiBatterySaverMode(private val value: Int) {
  NONE(0),
  LIGHT(1),
  TRADITIONAL_WATCH(2),
  TIME_ONLY(3),
  CUSTOM(4);

  fun apiValue(): Int = value
}
