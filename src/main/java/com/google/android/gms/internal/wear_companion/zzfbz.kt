/*
 * Answers watch messages about the day-zero OTA for one peer. zzc drops messages from any other
 * node, logging and returning Result2.success(Unit). It parses the rest as zzabe, maps the status
 * code to a DayZeroOtaSetupStep.a_2 state, hands that to resultCallback and replies with
 * zzabb.zzb() serialized. A parse failure reports an UNKNOWN error and returns
 * Result2.success(Unit) instead of a reply; other exceptions propagate to the caller.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import result.Result2

class zzfbz internal constructor(
  private val peerId: String,
  private val owner: zzfcu,
  private val resultCallback: (DayZeroOtaSetupStep.a_2) -> Unit,
  mainCoroutineDispatcher: MainDispatcherHolder,
) : RequestService(mainCoroutineDispatcher) {

  override suspend fun zzc(nodeId: String, path: String, data: ByteArray): Any {
    if (peerId != nodeId) {
      zzfcu.zzg().zzh(zzfbv(nodeId, peerId))
      return Result2.success(Unit)
    }

    zzfcu.zzg().zzc(zzfbw)
    try {
      zzabe.zzc(data).apply {
        zzfcu.zzg().zzc(zzfbx(this))
        val code = zza().zze()
        // Maps the reported status code to the step's state.
        resultCallback(
            when (zzfbu.zza[code - 1]) {
              1 -> DayZeroOtaSetupStep.a_2.g_2
              2 -> DayZeroOtaSetupStep.a_2.c_2
              3 -> DayZeroOtaSetupStep.a_2.f_2(zza().zza().zzc())
              4 -> DayZeroOtaSetupStep.a_2.h_2
              5 -> DayZeroOtaSetupStep.a_2.i_2
              6 -> DayZeroOtaSetupStep.a_2.e_2
              7 -> {
                // A true flag from zza().zzb().zzc() gives UNRECOVERABLE, otherwise RECOVERABLE;
                // both are logged as setup errors before the state is returned.
                if (zza().zzb().zzc()) {
                  zzfcu.zzh(owner).zzc(owner, SetupErrorCode.DAY_ZERO_OTA_UNRECOVERABLE_ERROR, true)
                  DayZeroOtaSetupStep.a_2.b_2(DayZeroOtaSetupStep.Error.UNRECOVERABLE)
                } else {
                  zzfcu.zzh(owner).zzc(owner, SetupErrorCode.DAY_ZERO_OTA_RECOVERABLE_ERROR, true)
                  DayZeroOtaSetupStep.a_2.b_2(DayZeroOtaSetupStep.Error.RECOVERABLE)
                }
              }
              else -> {
                  zzfcu.zzh(owner).zzc(owner, SetupErrorCode.INVALID_STATUS_ERROR)
                  DayZeroOtaSetupStep.a_2.b_2(DayZeroOtaSetupStep.Error.UNKNOWN)
              }
            }
        )
      }
    } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
      zzfcu.zzg().zze(e, zzfby)
      resultCallback(DayZeroOtaSetupStep.a_2.b_2(DayZeroOtaSetupStep.Error.UNKNOWN))
      return Result2.success(Unit)
    }
    return zzabb.zzb().toByteArray()
  }
}
