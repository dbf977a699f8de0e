package esim.provisioning

/** Opens the carrier's management of the subscription whose installed profile is [iccid]. */
data class ManageSubscription(val iccid: String) : Command()
