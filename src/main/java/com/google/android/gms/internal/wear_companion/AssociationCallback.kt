package com.google.android.gms.internal.wear_companion

import android.companion.CompanionDeviceManager
import android.content.IntentSender
import android.util.Log
import kotlinx.coroutines.CompletableDeferred

/** `Callback` for when a device is found or fails to be found during associations. */
class AssociationCallback(private val deferredChooser: CompletableDeferred<IntentSender?>) :
  CompanionDeviceManager.Callback() {
  override fun onDeviceFound(chooserLauncher: IntentSender) {
    // complete does nothing once the deferred is done, so only the first of found or failure takes
    // effect.
    deferredChooser.complete(chooserLauncher)
  }

  override fun onFailure(error: CharSequence?) {
    val tag = CdmAssociationManager.TAG
    if (Log.isLoggable(tag, Log.WARN)) {
      // Log in chunks so long messages fit in the log buffer.
      for (chunk in "Failed to find device: $error".chunked(4064 - tag.length)) {
        Log.w(tag, chunk)
      }
    }
    // A failure completes with null rather than an exception, so waiters see no chooser instead of
    // a throw.
    deferredChooser.complete(null)
  }
}
