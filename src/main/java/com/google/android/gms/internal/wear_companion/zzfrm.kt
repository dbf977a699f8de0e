/*
 * Callback that casts its argument to zzfpk, submits a zzfrk carrying it to the executor from
 * zzfrq.zzd, then returns Unit.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.Unit

internal class zzfrm(@JvmField internal val zza: zzfrq) : Lambda(1), Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val model = zza
    val providers = p1 as zzfpk?
    zzfrq.zzd(model).execute(zzfrk(model, providers))
    return Unit
  }

  companion object {
    const val zzb: Int = 0
  }
}
