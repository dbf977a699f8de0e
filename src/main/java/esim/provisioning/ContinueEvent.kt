package esim.provisioning

/** A status check's answer: polling goes on with the current schedule. */
object ContinueEvent
