/*
 * Keeps the suspended state of the static zzcfs.zzz, named sendProfileSwitchRequest in its
 * DebugMetadata. On resumption it stores the outcome in zza, sets the sign bit of zzc and
 * re-enters zzz with null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.communication.impl.EsimCommunicatorImpl",
    sourceFile = "EsimCommunicatorImpl.kt",
    lineNumbers = [611],
    methodName = "sendProfileSwitchRequest",
)
internal class zzcfm(
    @JvmField val zzb: zzcfs,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var zza: Any? = null

    @JvmField
    var zzc: Int = 0

    /**
     * zzd, zze and zzf hold a zzcfs, a String and a zznf across the suspension; invokeSuspend
     * never reads or changes them, so whatever was stored before suspending is still there on
     * re-entry.
     */
    @JvmField
    var zzd: zzcfs? = null

    @JvmField
    var zze: String? = null

    @JvmField
    var zzf: zznf? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        zza = result.value
        // The sign bit tells the callee that it is being resumed.
        zzc = zzc or Int.MIN_VALUE
        return zzcfs.zzz(zzb, null, null, this)
    }
}
