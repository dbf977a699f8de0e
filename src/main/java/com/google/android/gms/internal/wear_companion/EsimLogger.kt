package com.google.android.gms.internal.wear_companion

/** The metrics of one eSIM setup step, built from its step record; the eSIM code's log tag. */
internal class EsimLogger(private val builder: CwEsimBuilder) {
  fun build() = CounterEvent(builder.build())

  fun metrics() = build()

  companion object {
    @JvmStatic fun getTag(): String = LogTag.getSetupTag()
  }
}
