package com.google.android.libraries.wear.companion.deviceusagemetrics.listener

import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import outcome.Unavailable

/** Passes on the value of each [Outcome], or null when that value is [Unavailable]. */
class BatteryStatusMapCollector(
  private val downstream: FlowCollector<Any?>
) : FlowCollector<Outcome> {

  override suspend fun emit(value: Outcome) {
    val content = value.value()
    // Unavailable becomes null, and every other value, including null, passes through unchanged.
    downstream.emit(if (content is Unavailable) null else content)
  }
}
