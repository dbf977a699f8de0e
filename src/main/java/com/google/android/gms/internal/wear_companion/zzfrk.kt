/*
 * Runnable that blocks its thread with runBlocking until zzfrl has passed the captured zzfpk to
 * zzfrq.zzh.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class zzfrk(@JvmField val zza: zzfrq, @JvmField val zzb: zzfpk?) : Runnable {

  override fun run() {
    val model = zza
    val providers = zzb
    runBlocking(block = zzfrl(model, providers, null) as suspend CoroutineScope.() -> Unit)
  }
}
