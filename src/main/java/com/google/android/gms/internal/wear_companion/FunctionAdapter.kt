package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem
import com.google.common.base.Function

/**
 * Adapts a Kotlin function to Function; apply passes each argument through unchanged.
 */
class FunctionAdapter(
  val function: (DataItem) -> DataItemSnapshot
) : Function<DataItem, DataItemSnapshot> {
  override fun apply(arg: DataItem): DataItemSnapshot {
    return function(arg)
  }
}
