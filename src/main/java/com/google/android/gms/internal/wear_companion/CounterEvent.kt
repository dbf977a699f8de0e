package com.google.android.gms.internal.wear_companion

/** One metrics event the SDK counts, with the eSIM setup step it belongs to, if any. */
class CounterEvent(val esim: CwEsimBuilder.CwEsim?) {

  /** The eSIM step record as a request carries it. */
  class EventConfig(val esim: CwEsimBuilder.CwEsim?) {
    class Builder {
      private var esim: CwEsimBuilder.CwEsim? = null

      fun setEsim(esim: CwEsimBuilder.CwEsim) = apply { this.esim = esim }

      fun build() = EventConfig(esim)
    }

    companion object {
      @JvmStatic fun newBuilder() = Builder()
    }
  }
}
