package provisioning

import esim.provisioning.Command

/** Activates a new subscription for the watch with the carrier: the operation an ODSA flow starts with. */
object ActivateSubscription : Command() {
  override fun toString() = "ActivateSubscription"
}
