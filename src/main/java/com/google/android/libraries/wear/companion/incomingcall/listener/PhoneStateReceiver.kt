/*
 * Relays phone-state broadcasts to IncomingCallService. Each onReceive first has the registry's
 * injector fill the lateinit fields. Then, only if call bridging is enabled, it copies the
 * broadcast's action and extras into an explicit service intent and hands that intent to the
 * service launcher.
 */
package com.google.android.libraries.wear.companion.incomingcall.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.ServiceLauncher
import com.google.android.gms.internal.wear_companion.BundleFormatter
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService
import phonestate.TAG
import app.style.CallBridgingConfiguration

internal class PhoneStateReceiver : BroadcastReceiver() {

  /**
   * We initialize [serviceStarter] and [callBridgingConfiguration] in onReceive
   */
  lateinit var serviceStarter: ServiceLauncher
  lateinit var callBridgingConfiguration: CallBridgingConfiguration

  override fun onReceive(context: Context, intent: Intent) {
    // Retrieve dependencies from the injector registry
    ServiceRegistry.ensureInitialized()
    // Throws IllegalArgumentException when the registry has no entry for this class or it is not a
    // ValueSink; the lateinit fields are set only by zza(this).
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[PhoneStateReceiver::class.java] as Provider<*>?)
        ?.get() as ValueSink<*>? ?: throw IllegalArgumentException("Invalid type")
    @Suppress("UNCHECKED_CAST") val typedInjector = injector as ValueSink<PhoneStateReceiver>
    typedInjector.accept(this)

    // With bridging off, the broadcast is dropped silently: nothing is logged and no service is
    // started.
    if (!callBridgingConfiguration.callBridgingEnabled) {
      return
    }

    if (Log.isLoggable(TAG, Log.INFO)) {
      // Extras are formatted only when INFO logging is on. The message is split into pieces of
      // 4064 minus the tag length, so a 10-character tag gives pieces of at most 4054 characters.
      val bundleDebugString = intent.extras?.let { BundleFormatter.toDebugString(it) }
      "Broadcast received, intent: $intent, extras: $bundleDebugString".chunked(4064 - TAG.length)
        .forEach { Log.i(TAG, it) }
    }

    val serviceIntent = Intent(context, IncomingCallService::class.java)
    // A null or empty action leaves the service intent without an action.
    intent.action?.let {
      if (it.isNotEmpty()) {
        serviceIntent.action = it
      }
    }
    intent.extras?.let { serviceIntent.putExtras(it) }
    serviceStarter.startService(serviceIntent)
  }
}
