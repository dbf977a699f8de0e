package com.google.android.gms.internal.wear_companion

import pt.BuildersKt

class zzfrh(@JvmField val zza: zzfrq, @JvmField val zzb: zzfpi?) : Runnable {

  override fun run() {
    val model = zza
    val configs = zzb
    // Blocks this executor thread until zzfri has applied the configs.
    BuildersKt.`runBlocking$default`(null, zzfri(model, configs, null), 1, null)
  }
}
