package esim.provisioning

/** Polls once after each of [delaysSeconds] in turn, then stops. */
data class CustomSchedule(val delaysSeconds: List<Long>) : Schedule()
