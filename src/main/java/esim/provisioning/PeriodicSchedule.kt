package esim.provisioning

/**
 * Polls every [intervalSeconds] seconds; [timeoutSeconds], when given, ends the polling after that
 * long.
 */
data class PeriodicSchedule(val intervalSeconds: Long, val timeoutSeconds: Long? = null) : Schedule()
