package profilehandling

/** Does the last-mile provisioning work of the eSIM profile handling service. */
interface ProfileHandlingServiceManager {
  /** Applies the carrier configuration of the watches' subscriptions and writes it to the watches. */
  fun updateCarrierConfig()
}
