package profiles

/**
 * A watch's eUICC as the ODSA requests name it: its EID (which is also its peer id there), the
 * confirmation code its carrier gave, and the profile being set up (ICCID, SM-DP+ address).
 * [enabled] is false while the watch does not take part in ODSA.
 */
data class ProfileInfo(
  val eid: String,
  val confirmationCode: String,
  val iccid: String? = null,
  val smdpAddress: String? = null,
  val enabled: Boolean = true,
) {
  companion object {
    @JvmStatic fun isEnabled(info: ProfileInfo): Boolean = info.enabled
  }
}
