package com.google.android.gms.internal.wear_companion

import com.google.common.base.Function

/**
 * Adapts a Kotlin function to Function; apply passes each argument through unchanged.
 */
class FunctionAdapter(
  val function: (Any?) -> DataItemSnapshot
) : Function<Any?, DataItemSnapshot> {
  override fun apply(arg: Any?): DataItemSnapshot {
    return function(arg)
  }
}
