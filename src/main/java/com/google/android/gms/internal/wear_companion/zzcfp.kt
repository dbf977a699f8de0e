/*
 * Keeps the suspended state of zzcfs.zzm, named setProfileActivation in its DebugMetadata.
 * invokeSuspend saves the outcome in zza, sets the sign bit of zzc and calls zzm on zzb with two
 * null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.ProfileActivation
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.communication.impl.EsimCommunicatorImpl",
    sourceFile = "EsimCommunicatorImpl.kt",
    lineNumbers = [355],
    methodName = "setProfileActivation",
)
internal class zzcfp(
    @JvmField val zzb: zzcfs,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var zza: Any? = null

    @JvmField
    var zzc: Int = 0

    /**
     * zzd, zze and zzf keep a zzcfs, a String and a ProfileActivation across the suspension;
     * invokeSuspend leaves them untouched, so their values are still there when zzm is re-entered.
     */
    @JvmField
    var zzd: zzcfs? = null

    @JvmField
    var zze: String? = null

    @JvmField
    var zzf: ProfileActivation? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        zza = result.value
        // The sign bit tells the callee that it is being resumed.
        zzc = zzc or Int.MIN_VALUE
        return zzb.zzm(null, null, this)
    }
}
