package com.google.android.gms.internal.wear_companion

/**
 * One metrics event the SDK counts, with the eSIM setup step it belongs to, if any, and the
 * setup session's dimensions.
 */
class CounterEvent(
  val esim: CwEsimBuilder.CwEsim?,
  val setup: SetupInfo = SetupInfo.getDefaultInstance(),
) {
  fun toBuilder() = Builder().also {
    it.esim = esim
    it.setup = setup
  }

  class Builder {
    var esim: CwEsimBuilder.CwEsim? = null
    @set:JvmName("putSetup")
    var setup: SetupInfo = SetupInfo.getDefaultInstance()

    fun setSetup(setup: SetupInfo) = apply { this.setup = setup }

    fun build() = CounterEvent(esim, setup)
  }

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

  companion object {
    @JvmStatic fun newBuilder() = Builder()
  }
}
