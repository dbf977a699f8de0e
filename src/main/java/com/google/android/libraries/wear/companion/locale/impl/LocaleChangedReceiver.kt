/*
 * Reacts to locale-change broadcasts by injecting its dependencies from ServiceRegistry, logging
 * the event and launching LocaleUpdater.zza on a coroutine scope built from the injected main
 * dispatcher. A broadcast with any other action returns before registry initialization, injection
 * or logging.
 */
package com.google.android.libraries.wear.companion.locale.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.LocaleUpdater
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocaleChangedReceiver : BroadcastReceiver() {
  lateinit var localeUpdater: LocaleUpdater

  lateinit var mainCoroutineDispatcher: MainDispatcherHolder

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != Intent.ACTION_LOCALE_CHANGED) {
      return
    }
    ServiceRegistry.ensureInitialized()
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[LocaleChangedReceiver::class.java] as Provider<*>?)?.get()
        as ValueSink<LocaleChangedReceiver>?
    if (injector != null) {
      injector.accept(this)
    } else {
      throw kotlin.IllegalArgumentException(
        "Invalid type"
      )
    }
    val TAG = TAG
    val logLevelThreshold = if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO
    if (Log.isLoggable(TAG, logLevelThreshold)) {
      // If the tag keeps all 21 characters of "LocaleChangedReceiver", chunks are up to 4043
      // characters long, so the 21-character message is logged as one line.
      for (line in "ACTION_LOCALE_CHANGED".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }
    // The scope is created for each broadcast and not kept, so onReceive returns without waiting
    // for the update. The injection above must run first because both fields used here are
    // lateinit.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch { localeUpdater.zza() }
  }

  companion object {

    private val TAG: String = LogFlags.truncateTag("LocaleChangedReceiver").also { TagValidator.validateTag(it) }
  }
}
