package com.google.android.gms.internal.wear_companion

/** What the watch's charger is plugged into, as its battery stats data item gives it. */
enum class ApiPluggedType(private val value: Int) {
  NOT_PLUGGED(0),
  PLUGGED_A_C(1),
  PLUGGED_U_S_B(2),
  PLUGGED_WIRELESS(4);

  fun apiValue(): Int = value
}
