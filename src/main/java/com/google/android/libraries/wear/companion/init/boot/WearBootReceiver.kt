/*
 * Reacts to the boot-completed broadcast by starting ProxyService and launching a coroutine on the
 * main dispatcher that removes stale associations through the CompanionDeviceAssociator.
 * Dependencies come from the registry's injector, which must fill the lateinit fields before
 * either step reads them. Every progress message goes through the same gate, which checks DEBUG on
 * user builds and INFO otherwise, and is split into chunks sized from the tag's length. onReceive
 * returns right after launching the coroutine, without waiting for the cleanup.
 */
package com.google.android.libraries.wear.companion.init.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the proxy service and cleans obsolete associations after a reboot.
 */
internal class WearBootReceiver : BroadcastReceiver() {

  companion object {
    /**
     * Computed once when the companion is first used, then passed to TagValidator.zza.
     */
    private val TAG = LogFlags.truncateTag("WearBootReceiver").also { TagValidator.validateTag(it) }
  }

  /**
   * Both fields are expected to be set by the injector's accept call in onReceive; reading one
   * that is still unset throws UninitializedPropertyAccessException.
   */
  lateinit var cdmAssociationManager: CompanionDeviceAssociator
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder

  override fun onReceive(context: Context, intent: Intent) {
    // LogFlags.isUserBuild() picks whether the DEBUG or INFO level gates this message.
    if (LogFlags.isUserBuild()) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        "onReceive".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
      }
    } else {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "onReceive".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
      }
    }

    // Retrieve dependencies from the injector registry
    ServiceRegistry.ensureInitialized()
    // Injection happens before the action check, so even a broadcast that is then ignored needs a
    // registry entry for this class, or the IllegalArgumentException below is thrown.
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[WearBootReceiver::class.java] as Provider<*>?)
        ?.get() as ValueSink<*>? ?: throw IllegalArgumentException("Invalid type")
    @Suppress("UNCHECKED_CAST") val typedInjector = injector as ValueSink<WearBootReceiver>
    typedInjector.accept(this@WearBootReceiver)

    // The comparison is exact; a null action also fails it and is logged as null.
    if (intent.action != "android.intent.action.BOOT_COMPLETED") {
      if (Log.isLoggable(TAG, Log.WARN)) {
        "Expected android.intent.action.BOOT_COMPLETED but was ${intent.action}. Ignoring."
          .chunked(4064 - TAG.length)
          .forEach { Log.w(TAG, it) }
      }
      return
    }

    // The proxy service is started before the cleanup is launched, so it never waits on that
    // cleanup.
    ProxyService.start(context)

    if (LogFlags.isUserBuild()) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        "Launching coroutine for cleaning obsolete associations".chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
    } else {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Launching coroutine for cleaning obsolete associations".chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
    }

    val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    scope.launch {
      // The completion message is reached only if removeStaleAssociations returns normally.
      cdmAssociationManager.removeStaleAssociations()
      if (LogFlags.isUserBuild()) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          "Completed cleaning obsolete associations".chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
      } else {
        if (Log.isLoggable(TAG, Log.INFO)) {
          "Completed cleaning obsolete associations".chunked(4064 - TAG.length)
            .forEach { Log.d(TAG, it) }
        }
      }
    }

    // This message confirms only the launch; the cleanup may still be running.
    if (LogFlags.isUserBuild()) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        "Coroutine for cleaning obsolete associations launched.".chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
    } else {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Coroutine for cleaning obsolete associations launched.".chunked(4064 - TAG.length)
          .forEach { Log.d(TAG, it) }
      }
    }
  }
}
