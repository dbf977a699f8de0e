/*
 * Started service that, on each start request, tells ProfileHandlingServiceManager to update the
 * carrier config. onCreate fills profileHandlingServiceManager through the injector registered for
 * this class in ServiceRegistry. This means the field is set before onStartCommand reads it.
 * Binding is refused, since onBind returns null.
 */
package com.google.android.libraries.wear.companion.esim.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import profilehandling.ProfileHandlingServiceManager

/**
 * This service is for last mile provisioning in which the watch finishes the provisioning process
 * with eSIM server.
 */
class EsimProfileHandlingService : Service() {

  lateinit var profileHandlingServiceManager: ProfileHandlingServiceManager

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    super.onCreate()

    // Injects the dependencies registered for this class.
    val component = ServiceRegistry
    component.ensureInitialized()
    val injectorProvider = component.injectorHolder.getMap().get(EsimProfileHandlingService::class.java) as Provider<*>?
    @Suppress("UNCHECKED_CAST")
    val injector = injectorProvider?.get() as ValueSink<EsimProfileHandlingService>? ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Runs on every start request, including repeat ones while the service is already alive.
    profileHandlingServiceManager.updateCarrierConfig()
    return super.onStartCommand(intent, flags, startId)
  }

  companion object {

    fun lastMileProvisioning(context: Context) {
      // Starting an already running service skips onCreate and only calls onStartCommand again.
      context.startService(Intent(context, EsimProfileHandlingService::class.java))
    }
  }
}
