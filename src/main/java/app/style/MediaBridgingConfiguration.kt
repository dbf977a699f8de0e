package app.style

/**
 * Configuration for bridging media notifications between the phone and the watch.
 *
 * @param maxCustomActionsToBridge The max number of custom actions to bridge. Default is 5.
 * @param rateLimitConfiguration Configuration for media rate limiting.
 */
data class MediaBridgingConfiguration(
  val maxCustomActionsToBridge: Long = MAX_CUSTOM_ACTIONS_TO_BRIDGE,
  val rateLimitConfiguration: MediaRateLimitConfiguration = MediaRateLimitConfiguration(),
) {
  companion object {
    /**
     * Default for maxCustomActionsToBridge; being const, it is also readable from Java as a
     * compile-time constant.
     */
    const val MAX_CUSTOM_ACTIONS_TO_BRIDGE: Long = 5
  }
}
