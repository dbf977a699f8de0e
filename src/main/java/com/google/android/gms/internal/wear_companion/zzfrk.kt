package com.google.android.gms.internal.wear_companion

import pt.BuildersKt

class zzfrk(@JvmField val zza: zzfrq, @JvmField val zzb: zzfpk?) : Runnable {

  override fun run() {
    val model = zza
    val providers = zzb
    // Blocks this executor thread until zzfrl has processed the providers.
    BuildersKt.`runBlocking$default`(null, zzfrl(model, providers, null), 1, null)
  }
}
