package com.google.android.gms.internal.wear_companion

/** No-op event logger; every timer it is asked for is [ModuleSingleton]. */
class EventLoggerFactory {
  /** Returns [ModuleSingleton] whatever [timerCounter] and [counterEvent] are. */
  fun createEventLogger(timerCounter: Counter, counterEvent: CounterEvent?) = ModuleSingleton.INSTANCE

  /** Returns [ModuleSingleton] for a step whose request carries [eventConfig]. */
  fun createEventLogger(timerCounter: Counter, eventConfig: CounterEvent.EventConfig) = ModuleSingleton.INSTANCE

  /** The event logger of one step, as [createEventLogger]. */
  fun create(timerCounter: Counter, counterEvent: CounterEvent?) = createEventLogger(timerCounter, counterEvent)

  /** Counts nothing, as the timers count nothing. */
  fun incrementCounter(counter: Counter) {}

  /** Counts nothing for the notification bridge's [counter] and its [event], as [incrementCounter] does. */
  fun incrementCounter(counter: EventCounter, event: CompanionLogEvent) {}
}
