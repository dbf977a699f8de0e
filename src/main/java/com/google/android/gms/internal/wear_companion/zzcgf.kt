/*
 * Deletes one installed profile by ICCID as a coroutine body and writes SUCCESS or FAILURE to zzd
 * once. It fails without sending a request, logging an error, when no installed profile has ICCID
 * zzc or when the found profile's c().d() is true. Otherwise it asks the communicator from
 * EsimModel.zzh to delete the profile for the peer from zzr. It counts as success only when the
 * outcome equals zzcev.zza.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.model.impl.EsimModel\$deleteProfile\$1",
    sourceFile = "EsimModel.kt",
    lineNumbers = [293],
    methodName = "invokeSuspend",
)
internal class zzcgf(
    private val zzb: EsimModel,
    private val zzc: String,
    private val zzd: StateStore,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (kotlinx.coroutines.CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Resume label: 0 on the first run and 1 once the delete request has been sent, so a resumed
     * run skips the lookup.
     */
    private var zza = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return zzcgf(zzb, zzc, zzd, completion as Continuation<Any?>)
    }

    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as zzcgf).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = zza
        // On resumption this holds the communicator's outcome; a delivered failure is rethrown
        // here, so no status is written in that case.
        var outcome = result.getOrThrow()
        val status: SuccessOrFailure
        if (label == 0) {
            // A null list counts as not found; with duplicate ICCIDs only the first matching
            // profile is examined.
            val installedProfiles = zzb.installedProfiles.currentValue as List<o9.b_2>?
            val profile = installedProfiles?.firstOrNull { it.c().e() == zzc }
            if (profile == null) {
                val tags = EsimModel.zzK()
                // Level 6 is Log.ERROR, so these lines appear only when the tag is loggable at
                // error level.
                if (Log.isLoggable(tags[0], 6)) {
                    val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
                    for (chunk in "Profile with ICCID $zzc not found.".chunked(chunkSize)) {
                        val message = tags[1] + " " + chunk
                        Log.e(tags[0], message)
                    }
                }
                status = SuccessOrFailure.FAILURE
            } else if (profile.c().d()) {
                // A profile whose c().d() is true is refused before any request is sent.
                val tags = EsimModel.zzK()
                if (Log.isLoggable(tags[0], 6)) {
                    for (chunk in "Profile can not be deleted if enabled.".chunked(
                        4064 - tags[1].length - 1 - tags[0].length
                    )) {
                        val message = tags[1] + " " + chunk
                        Log.e(tags[0], message)
                    }
                }
                status = SuccessOrFailure.FAILURE
            } else {
                val communicator = EsimModel.zzh(zzb)
                val peerId = EsimModel.zzr(zzb)
                // The label is set before the call so a resumption takes the else branch below
                // instead of sending the request again.
                zza = 1
                outcome = communicator.zzb(peerId, zzc, this)
                if (outcome === suspended) {
                    return suspended
                }
                // Any outcome other than zzcev.zza maps to FAILURE, whatever its type.
                status = if (outcome == zzcev.zza) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE
            }
        } else {
            // On the resumed path, the same mapping is applied to the value delivered to
            // invokeSuspend.
            status = if (outcome == zzcev.zza) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE
        }
        // Reached on every path that does not suspend or throw, so the store gets exactly one
        // status per run.
        zzd.setValue(status)
        return Unit
    }
}
