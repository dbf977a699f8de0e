package esim.flow

/** Event for when the user left the carrier's web flow. */
object UserAbort : Event()
