package esim.provisioning

import provisioning.ActivateSubscription

/** The operation a new ODSA flow starts with: activating a subscription with the carrier. */
object CommandDefaults {
  @JvmField val none: Command = ActivateSubscription
}
