package wifi

/** One access point from the watch's scan. */
data class AccessPointInfo(
  val networkCredential: WifiNetworkCredential,
  val alreadyConnect: Boolean,
  val isSaved: Boolean,
  val signalStrength: Int,
)
