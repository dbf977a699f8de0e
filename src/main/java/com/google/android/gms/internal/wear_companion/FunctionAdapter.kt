package com.google.android.gms.internal.wear_companion

import bd.f_2

/**
 * Adapts a Kotlin function to f_2; apply passes each argument through unchanged.
 */
class FunctionAdapter(
  val function: (Any?) -> DataItemSnapshot
) : f_2<Any?, DataItemSnapshot> {
  override fun apply(arg: Any?): DataItemSnapshot {
    return function(arg)
  }
}
