/*
 * An activity that, on creation, has its fields filled by the injector registered for its class in
 * ServiceRegistry. It then attaches itself to the injected InvisibleActivityProvider. The registry
 * must be initialized before the lookup, and injection must finish before attach, since the
 * provider field is lateinit.
 */
package com.google.android.libraries.wear.companion.invisibleactivity.impl

import android.os.Bundle
import android.util.Log

import androidx.activity.ComponentActivity

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider
import javax.inject.Provider

/**
 * An activity without functionality of its own; once injected it hands itself to the
 * [invisibleActivityProvider].
 */
class InvisibleActivity : ComponentActivity() {
  lateinit var invisibleActivityProvider: InvisibleActivityProvider

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val TAG = TAG
    // DEBUG must be loggable when LogFlags.isUserBuild() returns true, otherwise INFO.
    val logLevelThreshold = if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO
    if (Log.isLoggable(TAG, logLevelThreshold)) {
      // The message is split into pieces of at most 4064 minus the tag length characters.
      // "onCreate." is 9 characters, so with a short tag it goes out as one line.
      for (line in "onCreate.".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }
    ServiceRegistry.ensureInitialized()
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[InvisibleActivity::class.java] as Provider<*>?)?.get()
        as ValueSink<InvisibleActivity>?
    if (injector != null) {
      injector.accept(this)
    } else {
      // A missing injector makes creation fail here, rather than later at the uninitialized
      // provider field.
      throw kotlin.IllegalArgumentException(
        "Invalid type"
      )
    }
    invisibleActivityProvider.attach(this)
  }

  companion object {
    private val TAG: String = LogFlags.truncateTag("InvisibleActivity").also { TagValidator.validateTag(it) }
  }
}
