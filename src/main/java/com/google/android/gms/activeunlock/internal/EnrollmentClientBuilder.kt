/*
 * Builds the EnrollmentGmsClient that the GoogleApi machinery uses to reach the enrollment
 * service, passing the context, looper, settings and both connection listeners on unchanged.
 */
package com.google.android.gms.activeunlock.internal

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

/**
 * A [Api.AbstractClientBuilder] that builds a [EnrollmentGmsClient] from the arguments passed to
 * its `buildClient` method.
 */
internal class EnrollmentClientBuilder : Api.AbstractClientBuilder<EnrollmentGmsClient, Api.ApiOptions.NoOptions>() {

    /**
     * apiOptions is dropped because this API takes NoOptions, so nothing from it reaches the new
     * client.
     */
    override fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        apiOptions: Api.ApiOptions.NoOptions,
        connectedListener: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): EnrollmentGmsClient {
        return EnrollmentGmsClient(
            context,
            looper,
            clientSettings,
            connectedListener,
            connectionFailedListener,
        )
    }
}
