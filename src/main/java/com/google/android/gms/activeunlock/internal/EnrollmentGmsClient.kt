/*
 * Connects to the Active Unlock enrollment service. GmsClient starts the service with the start
 * action and works with the service descriptor, then wraps the bound binder through
 * createServiceInterface. The identifier 327 passed to GmsClient is the same value
 * SettingsGmsClient uses.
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
 * An implementation of [GmsClient] that can be used to interact with the Active Unlock enrollment
 * service.
 */
internal class EnrollmentGmsClient(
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
     * Wraps the bound binder with IEnrollmentService.Stub, so the connection exposes the
     * enrollment service interface.
     */
    public override fun createServiceInterface(iBinder: IBinder): IInterface? =
        IEnrollmentService.Stub.asInterface(iBinder)

    override fun getStartServiceAction(): String =
        "com.google.android.gms.activeunlock.primary.service.enrollment.EnrollmentApiService.START"

    override fun getApiFeatures(): Array<Feature?> = ActiveUnlockFeatures.ALL_FEATURES

    override fun getServiceDescriptor(): String =
        "com.google.android.gms.activeunlock.internal.IEnrollmentService"

    /**
     * The enrollment service needs 224600000, a lower value than the 224700000 that
     * SettingsGmsClient requires.
     */
    override fun getMinApkVersion(): Int = 224600000

    /**
     * Client telemetry is turned on here, the same as in SettingsGmsClient.
     */
    override fun usesClientTelemetry(): Boolean = true

    companion object
}
