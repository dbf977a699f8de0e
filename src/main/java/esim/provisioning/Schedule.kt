package esim.provisioning

/** How the status of a finished provisioning operation is polled. */
sealed class Schedule
