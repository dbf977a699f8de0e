/*
 * Keeps the suspended state of zzcfs.zzl, named setPrimaryCarrierInfo in its DebugMetadata.
 * invokeSuspend saves the outcome in zza, sets the sign bit of zzc and calls zzl on zzb with 0,
 * null, false, false and this object, returning the result of zzl unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.communication.impl.EsimCommunicatorImpl",
    sourceFile = "EsimCommunicatorImpl.kt",
    lineNumbers = [398],
    methodName = "setPrimaryCarrierInfo",
)
internal class zzcfo(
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
        return zzb.zzl(0, null, false, false, this)
    }
}
