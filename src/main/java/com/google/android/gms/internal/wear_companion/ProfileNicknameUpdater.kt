/*
 * Renames an installed eSIM profile found by ICCID and reports the outcome through a StateStore.
 * It reads the model's current installed profile infos and maps them to profiles. If one matches
 * the ICCID, it writes the nickname and refetches installed profile statuses. Otherwise it logs an
 * error and reports FAILURE.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import esimmodel.EsimProfileInfo

suspend fun updateProfileNickname(
    model: EsimModel,
    iccid: String,
    nickname: String,
    callback: StateStore<SuccessOrFailure>,
): Unit {
    val profileInfos = model.getInstalledProfiles().getCurrentValue() as List<EsimProfileInfo>?
    var installedProfiles = profileInfos?.map { it.profile() }
    // A null current value (no profile list yet) and an ICCID with no match both lead to the
    // failure branch.
    val targetProfile = installedProfiles?.firstOrNull { it.iccid() == iccid }

    if (targetProfile == null) {
        val tags = EsimModel.productId
        if (Log.isLoggable(tags[0], 6)) {
            val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
            for (chunk in "no profile with iccid $iccid, ignore profile nickname update request".chunked(chunkSize)) {
                Log.e(tags[0], tags[1] + " " + chunk)
            }
        }
        callback.setValue(SuccessOrFailure.FAILURE)
    } else {
        EsimModel.getEsimProfileNicknameManager(model).updateNickname(iccid, nickname)
        // SUCCESS is set only after both the nickname write and the status refetch have been
        // called.
        EsimModel.invokeFetchInstalledProfileStatuses(model, installedProfiles)
        callback.setValue(SuccessOrFailure.SUCCESS)
    }
}
