package consent

/** The user's consent choices as the SDK hands them on: cloud sync, location, and the watch they belong to. */
interface ConsentInfo {
  val cloudSyncAccepted: Boolean
  val locationAccepted: Boolean
  val peerId: String?
}
