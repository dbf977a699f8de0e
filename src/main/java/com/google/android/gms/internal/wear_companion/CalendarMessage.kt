package com.google.android.gms.internal.wear_companion

import calendar.Calendar

/**
 * Requests a toggle of one calendar, with the outcome reported through resultStream.
 */
internal data class CalendarMessage(
  val calendar: Calendar,
  val action: ToggleState,
  val resultStream: StateStore<Result<Unit>>,
)
