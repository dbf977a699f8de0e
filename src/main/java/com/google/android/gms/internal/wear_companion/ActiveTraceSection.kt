package com.google.android.gms.internal.wear_companion

import java.util.concurrent.atomic.AtomicBoolean

/** A trace section that begins an async trace when created and ends it once. */
internal class ActiveTraceSection(
  private val name: String,
  private val id: Int
) : Trace() {

  private val closed = AtomicBoolean()

  override fun toString() = "ActiveTraceSection($name#$id)"

  init {
    androidx.tracing.Trace.beginAsyncSection(name, id)
  }

  override fun end() {
    // Only the first call to end, from any thread, passes this check.
    if (closed.getAndSet(true)) {
      return
    }

    androidx.tracing.Trace.endAsyncSection(name, id)
  }
}
