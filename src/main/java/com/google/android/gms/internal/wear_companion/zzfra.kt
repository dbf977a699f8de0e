/*
 * Adapts a zzfrq instance into a no-argument function reference. Invoking it hands the bound
 * receiver to zzfrq.zzs and yields Unit.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.Unit

internal class zzfra(boundReceiver: Any?) :
  FunctionReferenceImpl(0, boundReceiver, zzfrq::class.java, "onStreamUnsubscribed", "onStreamUnsubscribed()V", 0),
  Function0 {

  override fun invoke(): Any? {
    zzfrq.zzs(receiver as zzfrq?)
    return Unit
  }
}
