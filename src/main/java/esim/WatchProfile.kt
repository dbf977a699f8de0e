package esim

/**
 * An eSIM profile installed on the watch's eUICC: its ICCID, whether it is the enabled one, and
 * the carrier it belongs to (carrier id, -1 when unknown, service provider name and MCC-MNC).
 */
data class WatchProfile(
  val iccid: String,
  val isEnabled: Boolean,
  val carrierId: Int,
  val serviceProviderName: String,
  val mccMnc: String,
  val isCompatible: Boolean,
)
