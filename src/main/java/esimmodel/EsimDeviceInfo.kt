package esimmodel

/**
 * The eSIM facts a watch publishes: the EID of its eUICC, the carrier name its enabled profile
 * reports (used to pick the carrier table), the model and manufacturer an ODSA request names, and
 * its OS version (empty when the watch does not publish it).
 */
data class EsimDeviceInfo(
  val eid: String,
  val carrierName: String?,
  val model: String,
  val manufacturer: String,
  val osVersion: String = "",
) {
  /** The key the carrier table is looked up by: the carrier name the watch's profile reports. */
  val subscriptionKey: String?
    get() = carrierName

  companion object {
    /** A watch counts as an eSIM watch once it has published the EID of its eUICC. */
    @JvmStatic
    fun isAvailable(deviceInfo: EsimDeviceInfo?): Boolean =
      deviceInfo != null && deviceInfo.eid.isNotBlank()
  }
}
