package esim.provisioning

/** A status check's answer: polling goes on with [method] in place of the current schedule. */
data class Restart(val method: Schedule)
