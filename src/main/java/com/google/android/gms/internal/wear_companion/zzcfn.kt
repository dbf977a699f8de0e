/*
 * Keeps the suspended state of zzcfs.zzk, named setActiveCarrierInfos in its DebugMetadata. On
 * resumption invokeSuspend saves the outcome in zza, sets the sign bit of zzc and calls zzk on the
 * captured zzb with a null argument and this object; whatever zzk returns, including the
 * suspension marker, is passed straight back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.communication.impl.EsimCommunicatorImpl",
    sourceFile = "EsimCommunicatorImpl.kt",
    lineNumbers = [428],
    methodName = "setActiveCarrierInfos",
)
internal class zzcfn(
    @JvmField val zzb: zzcfs,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var zza: Any? = null

    @JvmField
    var zzc: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        zza = result.value
        // The sign bit tells the callee that it is being resumed.
        zzc = zzc or Int.MIN_VALUE
        return zzb.zzk(null, this)
    }
}
