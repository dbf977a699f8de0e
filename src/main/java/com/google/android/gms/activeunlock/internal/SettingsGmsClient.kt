/*
 * Connects to the Active Unlock settings service. GmsClient starts the service with the start
 * action and works with the service descriptor, then wraps the bound binder through
 * createServiceInterface. It uses the same identifier, 327, as EnrollmentGmsClient.
 */
package com.google.android.gms.activeunlock.internal

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import com.google.android.gms.activeunlock.ActiveUnlockFeatures
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.GmsClient

/**
 * An implementation of [GmsClient] that can be used to interact with the Active Unlock settings
 * service.
 */
internal class SettingsGmsClient(
    context: Context,
    looper: Looper,
    clientSettings: ClientSettings,
    connectionCallbacks: ConnectionCallbacks,
    connectionFailedListener: OnConnectionFailedListener
) :
    GmsClient<IInterface>(
        context,
        looper,
        /* clientIdentifier= */ 327,
        clientSettings,
        connectionCallbacks,
        connectionFailedListener
    ) {

    /**
     * Unlike EnrollmentGmsClient, this client turns dynamic lookup on.
     */
    override fun getUseDynamicLookup(): Boolean = true

    override fun usesClientTelemetry(): Boolean = true

    /**
     * Wraps the bound binder with ISettingsService.Stub, so the connection exposes the settings
     * service interface.
     */
    public override fun createServiceInterface(iBinder: IBinder): IInterface? =
        ISettingsService.Stub.asInterface(iBinder)

    override fun getStartServiceAction(): String =
        "com.google.android.gms.activeunlock.primary.service.settings.SettingsApiService.START"

    override fun getApiFeatures(): Array<Feature?> =
        ActiveUnlockFeatures.ALL_FEATURES

    override fun getServiceDescriptor(): String =
        "com.google.android.gms.activeunlock.internal.ISettingsService"

    /**
     * The settings service needs 224700000, a higher value than the 224600000 that
     * EnrollmentGmsClient requires.
     */
    override fun getMinApkVersion(): Int = 224700000

    companion object
}
