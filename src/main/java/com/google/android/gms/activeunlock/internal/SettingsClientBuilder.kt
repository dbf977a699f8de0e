/*
 * Builds the SettingsGmsClient that the GoogleApi machinery uses to reach the settings service,
 * passing the context, looper, settings and both connection listeners on unchanged.
 */
package com.google.android.gms.activeunlock.internal

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

/**
 * A [Api.AbstractClientBuilder] that builds a [SettingsGmsClient] from the arguments passed to its
 * `buildClient` method.
 */
internal class SettingsClientBuilder : Api.AbstractClientBuilder<SettingsGmsClient, Api.ApiOptions.NoOptions>() {

    /**
     * apiOptions is dropped because this API takes NoOptions, so nothing from it reaches the new
     * client.
     */
    override fun buildClient(
        context: Context,
        looper: Looper,
        commonSettings: ClientSettings,
        apiOptions: Api.ApiOptions.NoOptions,
        connectedListener: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): SettingsGmsClient {
        return SettingsGmsClient(
            context,
            looper,
            commonSettings,
            connectedListener,
            connectionFailedListener,
        )
    }
}
