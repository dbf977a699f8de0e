/*
 * Creates and publishes a provisioning setup flow for the chosen method, as a coroutine body that
 * never suspends. It reads supported flows and device info from the EsimModel and rejects failing
 * device info or unsupported methods. Otherwise it aborts any earlier flow and stores the new one.
 * In every case it writes one result to zzb, then clears the flag from EsimModel.zzt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.CreateSetupFlowError
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    className = "com.google.android.libraries.wear.companion.esim.model.impl.EsimModel\$createSetupFlow\$2",
    sourceFile = "EsimModel.kt",
    lineNumbers = [],
    methodName = "invokeSuspend",
)
internal class zzcge(
    private val zza: EsimModel,
    private val zzb: StateStore,
    private val zzc: ProvisioningMethod,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (kotlinx.coroutines.CoroutineScope, Continuation<Unit>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each launch starts from the same captured model, store and method.
        return zzcge(zza, zzb, zzc, completion as Continuation<Any?>)
    }

    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as zzcge).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Both values are read once. If device info is missing or o9.a_2.f.a rejects it, the
        // result is NOT_ESIM_WATCH whatever the method.
        val supportedFlows = zza.supportedSetupFlows.currentValue as List<ProvisioningMethod>?
        val deviceInfo = zza.esimDeviceInfo.currentValue as o9.a_2?
        if (deviceInfo != null && o9.a_2.f.a(deviceInfo)) {
            // QR_CODE is accepted without checking the list. Any other method needs a non-null
            // supported list that contains it, so a null list gives UNSUPPORTED for every method
            // except QR_CODE.
            if (zzc != ProvisioningMethod.QR_CODE && (supportedFlows == null || !supportedFlows.contains(zzc))) {
                zzb.setValue(result.Result2.a(result.Result2.b.a(CreateSetupFlowError.UNSUPPORTED)))
            } else {
                // A new flow replaces any flow that is still running.
                val previousFlow = EsimModel.zzi(zza)
                if (previousFlow != null) {
                    // abort(false) is called on the old flow's a() before the new flow is built.
                    previousFlow.a().abort(false)
                }
                // The new flow is built by zzj.zzb from the method, the peer id from zzr, the
                // device info and the current value of EsimModel.zza. It is then stored with zzA
                // so a later call can abort it.
                val provisioningFlow = EsimModel.zzj(zza)
                    .zzb(zzc, EsimModel.zzr(zza), deviceInfo, EsimModel.zza(zza).currentValue as sb.a_2?)
                EsimModel.zzA(zza, provisioningFlow)
                zzb.setValue(result.Result2.a(provisioningFlow.a()))
            }
        } else {
            zzb.setValue(result.Result2.a(result.Result2.b.a(CreateSetupFlowError.NOT_ESIM_WATCH)))
        }
        // Runs after every branch, so the flag is cleared whether a flow was created or an error
        // was published.
        EsimModel.zzt(zza).set(false)
        return Unit
    }
}
