/*
 * Runnable that blocks its thread with runBlocking until zzfri has applied the captured zzfpi to
 * the zzfrq model.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class zzfrh(@JvmField val zza: zzfrq, @JvmField val zzb: zzfpi?) : Runnable {

  override fun run() {
    val model = zza
    val configs = zzb
    runBlocking(block = zzfri(model, configs, null) as suspend CoroutineScope.() -> Unit)
  }
}
