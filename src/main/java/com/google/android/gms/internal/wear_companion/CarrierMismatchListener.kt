package com.google.android.gms.internal.wear_companion

import android.util.Log

/** Suspending callback after carrier mismatch listening starts. */
internal class CarrierMismatchListener(private val model: EsimModel) {
  suspend operator fun invoke() {
    model.esimCommunicator.addProfileChangedListener(
      peerId = model.peerId,
      listener = model.carrierMismatchHandler,
    )

    val list = EsimModel.esimLogTags
    // In android.util.Log, 3 is DEBUG and 4 is INFO, so user builds check the lower level.
    val level = if (isUserBuild()) Log.DEBUG else Log.INFO
    if (Log.isLoggable(list[0], level)) {
      // Split so that tag, prefix and chunk fit into one log line.
      val maxLength = (4064 - list[1].length) - 1 - list[0].length
      for (chunk in
        "Start listening to carrier mismatched & watch profiles change, refresh enabled profile"
          .chunked(size = maxLength)) {
        val msg = "${list[1]} $chunk"
        Log.d(list[0], msg)
      }
    }
    // If no installed profiles are cached yet, the enabled profile is not selected.
    model.installedProfiles.currentValue?.map { it.watchProfile }
      ?.let { model.updateEnabledProfile(it) }
  }
}
