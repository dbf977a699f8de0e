package esim.flow

/**
 * Event for ESim flows that present a ready profile.
 *
 * @property smdpAddress The SM-DP+ address of the profile.
 * @property iccid The ICCID of the profile.
 */
data class ProfileReadyWithSmdp(val smdpAddress: String, val iccid: String) : Event()
