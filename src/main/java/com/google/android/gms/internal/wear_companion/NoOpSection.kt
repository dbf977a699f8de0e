package com.google.android.gms.internal.wear_companion

/** The section Tracer hands out while tracing is off: ending it does nothing. */
internal object NoOpSection : Trace() {
  override fun end() {}
}
