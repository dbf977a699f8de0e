package profilehandling

/** Does the last-mile provisioning work of the eSIM profile handling service. */
interface ProfileHandlingServiceManager {
  /** Handles the watches' eSIM profiles with the carriers' servers. */
  fun handleProfiles()
}
