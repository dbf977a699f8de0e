/*
 * On reset, registers an exported RemoteIntentReceiver for the wearable REMOTE_INTENT broadcast
 * action.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat

/** Registers a [RemoteIntentReceiver] for remote intent broadcasts. */
class RemoteIntentReceiverInitializer(
  private val context: Context,
) : Resettable {
  override fun reset() {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Registering remote intent receiver".chunked(4064 - TAG.length).forEach {
        Log.i(TAG, it)
      }
    }
    // Each reset registers a fresh receiver instance and keeps no reference to it, so it cannot be
    // unregistered from here. Because of RECEIVER_EXPORTED, broadcasts from other apps can reach
    // it as well.
    ContextCompat.registerReceiver(
      context,
      RemoteIntentReceiver(),
      IntentFilter("com.google.android.wearable.intent.action.REMOTE_INTENT"),
      ContextCompat.RECEIVER_EXPORTED,
    )
  }

  companion object {
    private val TAG = truncateTag("RmIntentReceiverStartup")

    init {
      validateTag(TAG)
    }
  }
}
