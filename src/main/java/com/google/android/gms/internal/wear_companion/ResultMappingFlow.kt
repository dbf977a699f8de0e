package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

/** The success value of each result of [upstream]; a failed (or absent) result becomes null. */
class ResultMappingFlow<T>(private val upstream: Flow<Result2<T, *>?>) : Flow<T?> {
  override suspend fun collect(collector: FlowCollector<T?>) {
    upstream.collect { collector.emit(it?.getOrNull()) }
  }
}
