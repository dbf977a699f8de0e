/*
 * Dagger factory that assembles a ProvisioningFlowFactory from seventeen injected providers. The
 * constructor stores its arguments in order. get() reads them back in that order and passes the
 * seventeen results by position to the ProvisioningFlowFactory constructor. So argument position,
 * not parameter or field name, decides what each dependency becomes. Each get() pulls fresh values
 * from every provider and builds a new ProvisioningFlowFactory.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.di.PackageManagerProvider;

import com.google.android.libraries.wear.companion.esim.carrier.ProfileMetadata;

public final class SessionComponentProvider implements dagger.internal.Factory {
    /**
     * Must be a WindowHelperProvider, since get() casts it and calls its own get() for the
     * QrCameraImpl. Any other Provider fails with ClassCastException.
     */
    private final javax.inject.Provider scopeProvider;

    private final javax.inject.Provider carrierRepositoryProvider;

    /**
     * Must be a MainScopeFactory; it yields the MainDispatcherHolder.
     */
    private final javax.inject.Provider clockProvider;

    /**
     * Must be an IoScopeFactory; it yields the IoDispatcherHolder.
     */
    private final javax.inject.Provider timerProvider;

    private final javax.inject.Provider esimApiProvider;

    private final javax.inject.Provider tokenStoreProvider;

    private final javax.inject.Provider callbackProvider;

    private final javax.inject.Provider profileCarrierProvider;

    /**
     * Must be a TelephonyManagerProvider, called directly for the TelephonyManager.
     */
    private final javax.inject.Provider telephonyManagerSourceProvider;

    /**
     * Must be a PackageManagerProvider, read through getPackageManager() instead of get().
     */
    private final javax.inject.Provider packageManagerProvider;

    /**
     * Yields the ListeningExecutorService passed in eleventh position.
     */
    private final javax.inject.Provider executorProvider;

    /**
     * Must yield an EsimCarrierApi.
     */
    private final javax.inject.Provider notifierProvider;

    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider connectorProvider;

    /**
     * Supplies the Clock passed to ProvisioningFlowFactory.
     */
    private final javax.inject.Provider loggerProvider;

    /**
     * Supplies the EventLoggerFactory.
     */
    private final javax.inject.Provider preferenceStoreProvider;

    /**
     * Supplies the StepViewFactory.
     */
    private final javax.inject.Provider analyticsProvider;

    /**
     * Parameter names do not describe what is stored. E.g. the first argument, emitterHolder,
     * becomes scopeProvider and must produce a QrCameraImpl, so callers must be matched by
     * position.
     */
    public SessionComponentProvider(javax.inject.Provider emitterHolder, javax.inject.Provider capabilityEmitter, javax.inject.Provider eventEmissionConfig, javax.inject.Provider feature, javax.inject.Provider esimPreferences, javax.inject.Provider esimOpcCommunicator, javax.inject.Provider sendDeleteProfileOperation, javax.inject.Provider sendSetNicknameOperation, javax.inject.Provider sendSwitchProfileOperation, javax.inject.Provider toggleProfileOperation, javax.inject.Provider sendDownloadRequest, javax.inject.Provider sendEnableProfileOperation, javax.inject.Provider emitCapabilities, javax.inject.Provider sendRequest, javax.inject.Provider deviceChallengeChannel, javax.inject.Provider batchChallengeOperation, javax.inject.Provider sendDowngradeOperation) {
        this.scopeProvider = emitterHolder;
        this.carrierRepositoryProvider = capabilityEmitter;
        this.clockProvider = eventEmissionConfig;
        this.timerProvider = feature;
        this.esimApiProvider = esimPreferences;
        this.tokenStoreProvider = esimOpcCommunicator;
        this.callbackProvider = sendDeleteProfileOperation;
        this.profileCarrierProvider = sendSetNicknameOperation;
        this.telephonyManagerSourceProvider = sendSwitchProfileOperation;
        this.packageManagerProvider = toggleProfileOperation;
        this.executorProvider = sendDownloadRequest;
        this.notifierProvider = sendEnableProfileOperation;
        this.contextProvider = emitCapabilities;
        this.connectorProvider = sendRequest;
        this.loggerProvider = deviceChallengeChannel;
        this.preferenceStoreProvider = batchChallengeOperation;
        this.analyticsProvider = sendDowngradeOperation;
    }

    @Override
    public final ProvisioningFlowFactory get() {
        // These reads follow field order, which matches the ProvisioningFlowFactory argument order
        // below. Reordering one list without the other sends a dependency to the wrong slot or
        // fails a cast.
        QrCameraImpl qrCameraImpl = ((WindowHelperProvider) scopeProvider).get();
        EsimCommunicator esimCommunicator = (EsimCommunicator) carrierRepositoryProvider.get();
        MainDispatcherHolder clockHolder = ((MainScopeFactory) clockProvider).get();
        IoDispatcherHolder timerHolder = ((IoScopeFactory) timerProvider).get();
        EsimSessionApi esimApi = (EsimSessionApi) esimApiProvider.get();
        ChannelHolder tokenStore = (ChannelHolder) tokenStoreProvider.get();
        ProfileStore sendDeleteProfileOperation = (ProfileStore) callbackProvider.get();
        ProfileMetadata sendSetNicknameOperation = (ProfileMetadata) this.profileCarrierProvider.get();
        TelephonyManager sendSwitchProfileOperation = ((TelephonyManagerProvider) telephonyManagerSourceProvider).get();
        PackageManager toggleProfileOperation = ((PackageManagerProvider) packageManagerProvider).getPackageManager();
        com.google.common.util.concurrent.ListeningExecutorService sendDownloadRequest = (com.google.common.util.concurrent.ListeningExecutorService) executorProvider.get();
        EsimCarrierApi notifierEmitter = (EsimCarrierApi) notifierProvider.get();
        Context context = (Context) contextProvider.get();
        CarrierConnector carrierConnector = (CarrierConnector) connectorProvider.get();
        Clock clock = (Clock) loggerProvider.get();
        EventLoggerFactory eventLoggerFactory = (EventLoggerFactory) preferenceStoreProvider.get();
        StepViewFactory stepViewFactory = (StepViewFactory) analyticsProvider.get();
        return new ProvisioningFlowFactory(qrCameraImpl, esimCommunicator, clockHolder, timerHolder, esimApi, tokenStore, sendDeleteProfileOperation, sendSetNicknameOperation, sendSwitchProfileOperation, toggleProfileOperation, sendDownloadRequest, notifierEmitter, context, carrierConnector, clock, eventLoggerFactory, stepViewFactory);
    }
}
