package com.google.android.gms.internal.wear_companion

/** No-op event logger; every timer it is asked for is [ModuleSingleton]. */
class EventLoggerFactory {
  /** Returns [ModuleSingleton] whatever [timerCounter] and [counterEvent] are. */
  fun createEventLogger(timerCounter: Counter, counterEvent: CounterEvent?) = ModuleSingleton.INSTANCE

  /** Counts nothing, as the timers count nothing. */
  fun incrementCounter(counter: Counter) {}
}
