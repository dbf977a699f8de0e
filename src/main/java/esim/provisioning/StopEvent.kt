package esim.provisioning

/** A status check's answer: polling ends. */
object StopEvent
