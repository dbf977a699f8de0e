package esimmodel

/**
 * The eSIM facts a watch publishes: the EID of its eUICC, the carrier name its enabled profile
 * reports (used to pick the carrier table), and the model and manufacturer an ODSA request names.
 */
data class EsimDeviceInfo(
  val eid: String,
  val carrierName: String?,
  val model: String,
  val manufacturer: String,
) {
  companion object {
    /** A watch counts as an eSIM watch once it has published the EID of its eUICC. */
    @JvmStatic
    fun isAvailable(deviceInfo: EsimDeviceInfo?): Boolean =
      deviceInfo != null && deviceInfo.eid.isNotBlank()
  }
}
