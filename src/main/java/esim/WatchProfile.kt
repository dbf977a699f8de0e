package esim

/**
 * An eSIM profile installed on the watch's eUICC: its ICCID, whether it is the enabled one, and
 * the carrier it belongs to (carrier id, -1 when unknown, service provider name and MCC-MNC). The
 * phone's profile cache also holds downloads still in progress: not [downloaded] yet.
 */
data class WatchProfile @JvmOverloads constructor(
  val iccid: String,
  val isEnabled: Boolean,
  val carrierId: Int,
  val serviceProviderName: String,
  val mccMnc: String,
  val isCompatible: Boolean,
  val downloaded: Boolean = true,
) {
  /** A profile of the phone's cache, as its rows hold it; the cache keeps only its carrier's. */
  constructor(
    iccid: String,
    carrierId: Int,
    carrierName: String,
    mccMnc: String,
    enabled: Boolean,
    downloaded: Boolean,
  ) : this(iccid, enabled, carrierId, carrierName, mccMnc, true, downloaded)

  val carrierName: String
    get() = serviceProviderName

  val enabled: Boolean
    get() = isEnabled
}
