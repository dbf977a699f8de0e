/*
 * Handles a broadcast that carries a TalveRiaEvent extra. It injects its own fields through the
 * registry first. Null intents and intents without the extra are dropped with a warning. Otherwise
 * it logs the event's Bluetooth address and launches a coroutine that waits on
 * watchApiInternal.awaitReady() before passing the address and event to
 * talveRiaListenerManager.zza. onReceive is final, so subclasses cannot skip the injection step.
 */
package com.google.android.libraries.wear.companion.talveria.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.IntentCompat
import androidx.work.impl.utils.ForceStopRunnable
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.TalveRiaEvent
import com.google.android.gms.internal.wear_companion.zzbcu
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.WatchManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Receiver for Bond loss events in the Wear Companion App Process */
open class AppProcessTalveRiaReceiver : ForceStopRunnable.BroadcastReceiver() {

  companion object {
    /**
     * The tag is truncated and then validated once, when the companion object is initialized.
     */
    private val logTag = LogFlags.truncateTag("AppTalveRiaReceiver").also { TagValidator.validateTag(it) }
  }

  lateinit var dispatcher: CoroutineDispatcher

  lateinit var talveRiaListenerManager: zzbcu

  lateinit var watchApiInternal: WatchManager

  final override fun onReceive(context: Context, intent: Intent?) {
    val registry = ServiceRegistry
    registry.ensureInitialized()
    // A missing map entry gives null here, which becomes IllegalArgumentException.
    val injector =
      registry.injectorHolder.getMap()[AppProcessTalveRiaReceiver::class.java]?.get() as ValueSink<AppProcessTalveRiaReceiver>?
        ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)

    if (intent == null) {
      // Log output is split into chunks that fit within logcat's line limit.
      if (Log.isLoggable(logTag, Log.WARN)) {
        for (chunk in "onReceive got null intent".chunked(4064 - logTag.length)) {
          Log.w(logTag, chunk)
        }
      }
      return
    }

    // The overload that takes a class returns null when the extra is absent or has another type,
    // and the check below handles that case.
    val talveRiaEvent =
      IntentCompat.getParcelableExtra(
        intent,
        "com.google.android.libraries.wear.companion.talveria.BOND_LOSS_EVENT_EXTRA",
        TalveRiaEvent::class.java
      )

    if (talveRiaEvent == null) {
      if (Log.isLoggable(logTag, Log.WARN)) {
        for (chunk in "No bond loss event extra, dropping".chunked(4064 - logTag.length)) {
          Log.w(logTag, chunk)
        }
      }
      return
    }

    val address = talveRiaEvent.bluetoothDevice.address
    if (Log.isLoggable(logTag, Log.INFO)) {
      for (chunk in "Main Process - bond loss event for $address".chunked(4064 - logTag.length)) {
        Log.i(logTag, chunk)
      }
    }

    // The launched job outlives onReceive, and zza runs only after awaitReady returns, so events
    // received before readiness wait in suspended coroutines.
    CoroutineScope(dispatcher)
      .launch {
        watchApiInternal.awaitReady()
        talveRiaListenerManager.zza(address, talveRiaEvent)
      }
  }
}
