/*
 * Adds no behaviour of its own: the constructor forwards its fourteen arguments in the same order
 * to the base step, whose status checks, terms launch and finish rules apply unchanged.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import app.style.StyleConfiguration
import com.google.android.gms.wearable.ConnectionClient

/**
 * Passes every dependency straight to TermsOfServiceSetupStepBase and keeps appContext and wifiSyncManager as its own
 * private properties. Availability is still left to subclasses.
 */
abstract class zzfkb(
    private val appContext: Context,
    setupStateInternal: SetupState,
    rowLe: LocationConsentChecker,
    loggingConsentApi: ReportingConsentManager,
    cloudSyncManager: CloudSyncManager,
    private val wifiSyncManager: WifiSyncManager,
    auditRecording: AuditRecorder,
    invisibleActivityProvider: InvisibleActivityProvider,
    mainCoroutineDispatcher: MainDispatcherHolder,
    connectionClient: ConnectionClient,
    styleConfiguration: StyleConfiguration,
    capabilityManager: zzaou,
    setupLogger: CallEventListener,
    featureFlags: SessionComponent,
) : TermsOfServiceSetupStepBase(
    appContext,
    setupStateInternal,
    rowLe,
    loggingConsentApi,
    cloudSyncManager,
    wifiSyncManager,
    auditRecording,
    invisibleActivityProvider,
    mainCoroutineDispatcher,
    connectionClient,
    styleConfiguration,
    capabilityManager,
    setupLogger,
    featureFlags,
) {
    /**
     * Still abstract, so a concrete subclass must supply it; neither this class nor the base step
     * calls it.
     */
    abstract override fun isAvailable(): Boolean
}
