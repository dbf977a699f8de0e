package wifi

/** Progress of syncing one Wi-Fi credential from the phone to the watch. */
sealed class SyncResult {
  object Idle : SyncResult()

  object Syncing : SyncResult()

  object Success : SyncResult()

  object Failure : SyncResult()
}
