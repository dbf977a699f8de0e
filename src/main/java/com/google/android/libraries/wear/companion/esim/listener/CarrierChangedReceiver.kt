package com.google.android.libraries.wear.companion.esim.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import startup.StartupLogTags

/** A broadcast receiver listens to the carrier change event. */
class CarrierChangedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    // A null intent has no action to check, so it is ignored.
    if (intent == null) {
      return
    }

    if (intent.action == "android.telephony.action.DEFAULT_SUBSCRIPTION_CHANGED") {
      // Tag and message prefix; each logged line with both fits in 4064 characters.
      val logTags = StartupLogTags.tags()
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        // The chunk size leaves room for the tag, the prefix and the joining space. For example, a
        // 10-character tag and a 20-character prefix give chunks of 4033.
        for (chunk in "Receive carrier change event".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.i(logTags[0], logTags[1] + " " + chunk)
        }
      }

      // With no context the service cannot be started, so the event is dropped.
      context?.let { EsimProfileHandlingService.lastMileProvisioning(it) }
    }
  }
}
