/*
 * Handles the setup-status-changed broadcast by rejecting any other action with a warning,
 * injecting this receiver's members, reading the status extra and passing it to the setup status
 * model. Injection has to run before the status is delivered, because the model field is filled
 * only by the injector.
 */
package com.google.android.libraries.wear.companion.setup.status.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.SetupStatus
import setupstatus.BusFactory
import setup.SetupStatusModel

internal class PersistentSetupStatusReceiver : BroadcastReceiver() {
  /**
   * Assigned only by the injector in onReceive, so reading it before injection throws.
   */
  lateinit var setupStatusModel: SetupStatusModel

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != "com.google.android.libraries.wear.companion.setup.status.ACTION_SETUP_STATUS_CHANGED") {
      BusFactory.getInstance().warn { "Unknown action: ${intent.action}" }
      return
    }
    // Injects this receiver's members through the injector registered for its class.
    val registry = ServiceRegistry
    registry.ensureInitialized()
    // Throws if no injector is registered for this class.
    val injector = registry.injectorHolder.getMap()[PersistentSetupStatusReceiver::class.java]?.get() as ValueSink<PersistentSetupStatusReceiver>?
      ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)

    // A missing extra throws here rather than passing null to the model.
    val status = intent.getSerializableExtra("SETUP_STATUS") as SetupStatus? ?:
        throw IllegalStateException("Missing extra: setup status")
    BusFactory.getInstance()
      .info { "Received updated setup status: $status" }
    setupStatusModel.setStatus(status)
  }

  companion object
}
