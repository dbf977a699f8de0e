package com.google.android.gms.internal.wear_companion

import esim.provisioning.Completion

/** The metrics of one eSIM setup step, built from its step record; the eSIM code's log tag. */
internal class EsimLogger(private val builder: CwEsimBuilder) {
  fun build() = CounterEvent(builder.build())

  fun metrics() = build()

  fun logContext() = build()

  /** Records how the step's carrier operation ended, for the events built after this. */
  fun recordCompletionStatus(completion: Completion) {
    builder.completionStatus = completion
  }

  fun setCompletionStatus(completion: Completion) = recordCompletionStatus(completion)

  companion object {
    @JvmStatic fun getTag(): String = LogTag.getSetupTag()
  }
}
