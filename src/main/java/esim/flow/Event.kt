package esim.flow

/** Sealed class that represents an event from an e-sim provision request. */
sealed class Event
