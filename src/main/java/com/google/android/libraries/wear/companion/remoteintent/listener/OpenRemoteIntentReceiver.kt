/*
 * Hands each received broadcast intent to OpenRemoteIntentService as JobIntentService work, and
 * logs a warning instead when the context or the intent is null.
 */
package com.google.android.libraries.wear.companion.remoteintent.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService

class OpenRemoteIntentReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (context != null && intent != null) {
      // JobIntentService expects every enqueue for one service to use the same job id, here 1000.
      // The received intent itself becomes the work item.
      JobIntentService.enqueueWork(context, OpenRemoteIntentService::class.java, 1000, intent)
    } else {
      val tag = TAG
      if (Log.isLoggable(tag, Log.WARN)) {
        for (line in
          "Not starting service, context and intent must be non-null"
            .chunked(4064 - tag.length)) {
          Log.w(tag, line)
        }
      }
    }
  }

  companion object {

    /**
     * The tag is truncated by LogFlags, then checked once by TagValidator when the companion
     * object initializes.
     */
    private val TAG: String = LogFlags.truncateTag("RemoteIntentReceiver")

    init {
      TagValidator.validateTag(TAG)
    }
  }
}
