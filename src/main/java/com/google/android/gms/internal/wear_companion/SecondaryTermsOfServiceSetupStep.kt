package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import app.style.StyleConfiguration

/**
 * Terms of Service setup step that is only available while the terms are not accepted yet, the setup
 * state allows it and no phone switch is in progress.
 */
internal class SecondaryTermsOfServiceSetupStep
    /**
     * Every dependency goes straight to TermsOfServiceSetupStepBase; only appContext, setupState and
     * wifiSyncManager are also kept as properties here.
     */
    constructor(
        private val appContext: Context,
        private val setupState: SetupState,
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
        setupState,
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

    // All three checks must hold. While the status is TermsAccepted, the step is unavailable
    // whatever the setup state says. The status is read again on every call.
    override fun isAvailable(): Boolean =
        status.getCurrentValue() !is TermsOfServiceSetupStep.TermsStatus.TermsAccepted &&
            setupState.isOrientationSet &&
            !setupState.isPhoneSwitching

    // This calls isAvailable(), so the text shows the status and setup state at the moment of the
    // call.
    override fun toString(): String = "SecondaryTermsOfServiceSetupStep(available=${isAvailable()}, status=${status.getCurrentValue()})"
}
