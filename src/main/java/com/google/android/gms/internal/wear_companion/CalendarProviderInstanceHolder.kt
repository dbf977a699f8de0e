package com.google.android.gms.internal.wear_companion

/** Holds the one CalendarProvider factory that CalendarProvider.create() hands out. */
object CalendarProviderInstanceHolder {
  private val instance = CalendarProvider()

  @JvmStatic
  fun getInstance(): CalendarProvider = instance
}
