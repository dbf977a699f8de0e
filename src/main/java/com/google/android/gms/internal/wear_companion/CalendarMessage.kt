/*
 * Bundles a calendar entry, the toggle action to apply, and the store that receives its result.
 */
package com.google.android.gms.internal.wear_companion

import calendar.CalendarListEntry
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal data class CalendarMessage(
  val calendar: CalendarListEntry,
  val action: ToggleState,
  val resultStream: StateStore<SuccessOrFailure>,
)
