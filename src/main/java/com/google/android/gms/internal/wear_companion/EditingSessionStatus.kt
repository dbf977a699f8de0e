package com.google.android.gms.internal.wear_companion

/** How a request to start an editing session ended: started, or failed for a reason. */
sealed class EditingSessionStatus {
  data class Failure(val error: SessionFailureReason) : EditingSessionStatus()

  object Success : EditingSessionStatus()
}
