package com.google.android.libraries.wear.companion.contacts.impl

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the value of each emitted result, or null when the result is a failure. */
class BatteryStatisticsMapCollector(private val delegate: FlowCollector<Any?>) :
  FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Any value that is not an result.Result2, including null, throws ClassCastException.
    val result = (value as result.Result2<*, *>).getOrNull()
    delegate.emit(if (result is result.Failure) null else result)
  }
}
