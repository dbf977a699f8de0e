package com.google.android.gms.internal.wear_companion

/** Base type of the eSIM events. */
abstract class EsimFlowEvent() {
  /** The constructor the Java events call with `super(null)`. */
  constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this()
}
