package app.style

/**
 * Configuration for call bridging.
 *
 * @param callBridgingEnabled When enabled, calls are bridged between the phone and the watch.
 *   Default is true.
 * @param contactLookupEnabled When enabled, the SDK looks up contact details for bridged calls.
 *   Default is true.
 */
data class CallBridgingConfiguration(
  val callBridgingEnabled: Boolean = true,
  val contactLookupEnabled: Boolean = true,
)
