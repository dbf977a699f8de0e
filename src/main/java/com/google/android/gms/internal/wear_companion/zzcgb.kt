/*
 * Calls zzcit.zza once for one profile as a coroutine body, named
 * callCheckProfilesStatusOnMatchingProfiles in its DebugMetadata. On its first run it gathers the
 * manager from EsimModel.zzl, event sources from zzM and zzm and the profile's ICCID, then passes
 * them with peer id zzc and zze to zzcit.zza. If that call suspends, a later resumption only
 * rethrows any failure and finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.model.impl.EsimModel\$callCheckProfilesStatusOnMatchingProfiles\$2",
    sourceFile = "EsimModel.kt",
    lineNumbers = [935],
    methodName = "invokeSuspend",
)
internal class zzcgb(
    private val zzb: EsimModel,
    private val zzc: String,
    private val zzd: o9.b_2,
    private val zze: kotlinx.coroutines.CoroutineDispatcher,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (kotlinx.coroutines.CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Resume label: 0 before the call to zzcit.zza and 1 after it, so a resumption skips straight
     * to returning Unit.
     */
    private var zza = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each launch gets a fresh copy with the same captured values and label 0; the scope
        // argument is not used.
        return zzcgb(zzb, zzc, zzd, zze, completion as Continuation<Any?>)
    }

    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as zzcgb).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = zza
        // Rethrows a failure delivered on resumption, so an exception from zzcit.zza propagates
        // out of this coroutine.
        result.getOrThrow()
        if (label == 0) {
            val model = zzb
            val peerId = zzc
            val odsaManager = EsimModel.zzl(model)
            val activationEvents = EsimModel.zzM(model).zza()
            val iccidEvents = EsimModel.zzm(zzb).zzc()
            val iccid = zzd.c().e()
            val profiles = zze
            // The label is set before the call so that, if the call suspends, the next
            // invokeSuspend does not call it again.
            zza = 1
            if (zzcit.zza(odsaManager, peerId, activationEvents, iccidEvents, null, iccid, null, profiles, this, 40, null) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
