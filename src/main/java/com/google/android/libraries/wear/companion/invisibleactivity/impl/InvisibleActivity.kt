package com.google.android.libraries.wear.companion.invisibleactivity.impl

import android.os.Bundle
import android.util.Log

import androidx.activity.ComponentActivity

import com.google.android.gms.internal.wear_companion.zzatx
import com.google.android.gms.internal.wear_companion.zzauc
import com.google.android.gms.internal.wear_companion.zzcqu
import com.google.android.gms.internal.wear_companion.zzcqw
import com.google.android.gms.internal.wear_companion.zzcqy
import javax.inject.Provider

/**
 * An activity without functionality of its own; once injected it hands itself to the
 * [invisibleActivityProvider].
 */
class InvisibleActivity : ComponentActivity() {
  lateinit var invisibleActivityProvider: zzcqy

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val TAG = TAG
    // DEBUG must be loggable when zzatx.zzb() returns true, otherwise INFO.
    val logLevelThreshold = if (zzatx.zzb()) Log.DEBUG else Log.INFO
    if (Log.isLoggable(TAG, logLevelThreshold)) {
      // Splits the message into pieces of at most 4064 minus the tag length; a 17-character tag
      // gives pieces of 4047.
      for (line in "onCreate.".chunked(4064 - TAG.length)) {
        Log.d(TAG, line)
      }
    }
    zzcqw.zzb()
    // A missing entry for this class ends in IllegalArgumentException before any injected field is
    // read.
    val injector =
      (zzcqw.zza().zzaq()[InvisibleActivity::class.java] as Provider<*>?)?.get()
        as zzcqu<InvisibleActivity>?
    if (injector != null) {
      injector.zza(this)
    } else {
      throw kotlin.IllegalArgumentException(
        "Invalid type"
      )
    }
    // Must follow injection, since reading an unset lateinit property throws.
    invisibleActivityProvider.zza(this)
  }

  companion object {
    private val TAG: String = zzatx.zza("InvisibleActivity").also { zzauc.zza(it) }
  }
}
