/*
 * Callback that casts its argument to zzfpi, submits a zzfrh carrying it to the executor from
 * zzfrq.zzd, then returns Unit.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.Unit

internal class zzfrj(@JvmField internal val zza: zzfrq) : Lambda(1), Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val model = zza
    val configs = p1 as zzfpi?
    zzfrq.zzd(model).execute(zzfrh(model, configs))
    return Unit
  }

  companion object {
    const val zzb: Int = 0
  }
}
