/*
 * A GoogleApi client built on the Api returned by zzj.zza(), with no options and default settings.
 * It turns each settings query into a read call whose Task finishes with the tile state the
 * service returns.
 */
package com.google.android.gms.activeunlock.internal

import android.content.Context
import com.google.android.gms.activeunlock.ActiveUnlockFeatures
import com.google.android.gms.activeunlock.ActiveUnlockMarker
import com.google.android.gms.activeunlock.DeviceIdentifier
import com.google.android.gms.activeunlock.SettingsClient
import com.google.android.gms.activeunlock.SettingsTileState
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.ShowFirstParty
import com.google.android.gms.tasks.Task

/** [SettingsClient] implementation delegating requests to the Active Unlock service. */
@ActiveUnlockMarker
@ShowFirstParty
class InternalSettingsClient(context: Context) :
    GoogleApi<Api.ApiOptions.NoOptions>(
        context,
        zzj.zza(),
        Api.ApiOptions.NO_OPTIONS,
        GoogleApi.Settings.DEFAULT_SETTINGS
    ),
    SettingsClient {

    /**
     * Builds a TaskApiCall for SettingsGmsClient that requires the GET_SETTINGS_TILE_STATE
     * feature, runs zzh with the identifier, tags the call with method key 32401 and submits it
     * through doRead. The Task yields a SettingsTileState, or fails if the call fails.
     */
    override fun getSettingsTileState(
        deviceIdentifier: DeviceIdentifier
    ): Task<SettingsTileState> =
        doRead(
            TaskApiCall.builder<SettingsGmsClient, SettingsTileState>()
                .setFeatures(ActiveUnlockFeatures.GET_SETTINGS_TILE_STATE)
                .run(zzh(deviceIdentifier))
                .setMethodKey(32401)
                .build()
        )
}
