/*
 * Keeps the suspended state of the static zzcfs.zzy, which its DebugMetadata names
 * sendProfileMetadataRequest. When the awaited step finishes, invokeSuspend records the outcome in
 * zza, marks zzc and calls zzy again with null arguments and this object, so zzy works from the
 * state held here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.communication.impl.EsimCommunicatorImpl",
    sourceFile = "EsimCommunicatorImpl.kt",
    lineNumbers = [580],
    methodName = "sendProfileMetadataRequest",
)
internal class zzcfl(
    @JvmField val zzb: zzcfs,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var zza: Any? = null

    /**
     * Progress marker read by zzy; invokeSuspend only adds the sign bit and leaves the low bits as
     * they were.
     */
    @JvmField
    var zzc: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        zza = result.value
        // The sign bit tells the callee that it is being resumed.
        zzc = zzc or Int.MIN_VALUE
        return zzcfs.zzy(zzb, null, null, this)
    }
}
