package com.google.android.gms.internal.wear_companion;

import app.status.SetupStatusModel;

import java.util.Set;

public final class SetupEngineFactory implements Provider {
    private final Provider2 eventBusProvider;
    private final Provider2 setupStateProvider;
    private final Provider2 callStoreProvider;
    private final Provider2 callEngineProvider;
    private final Provider2 connectivityProvider;
    private final Provider2 stepsProvider;
    private final Provider2 prefsProvider;
    private final Provider2 callInfoProvider;
    private final Provider2 retryPolicyProvider;
    private final Provider2 callConfigProvider;
    private final Provider2 preferencesProvider;

    public SetupEngineFactory(Provider2 setupStateProvider, Provider2 eventBusProvider, Provider2 callEngineProvider, Provider2 stepsProvider, Provider2 callStoreProvider, Provider2 callInfoProvider, Provider2 prefsProvider, Provider2 connectivityProvider,
            Provider2 retryPolicyProvider, Provider2 callConfigProvider, Provider2 preferencesProvider) {
        this.setupStateProvider = setupStateProvider;
        this.eventBusProvider = eventBusProvider;
        this.callEngineProvider = callEngineProvider;
        this.stepsProvider = stepsProvider;
        this.callStoreProvider = callStoreProvider;
        this.callInfoProvider = callInfoProvider;
        this.prefsProvider = prefsProvider;
        this.connectivityProvider = connectivityProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.callConfigProvider = callConfigProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        StepLookup setupState = (StepLookup) setupStateProvider.get();
        SetupStatusModel eventBus = (SetupStatusModel) eventBusProvider.get();
        CallEventListener callEngine = (CallEventListener) callEngineProvider.get();
        Set steps = ((SetProvider) stepsProvider).get();
        SetupState callStore = (SetupState) callStoreProvider.get();
        ProxyAvailabilityProvider callInfoProvider = (ProxyAvailabilityProvider) this.callInfoProvider;
        ProxyAvailabilityCheck callInfo = callInfoProvider.get();
        Clock prefs = (Clock) prefsProvider.get();
        mb.b_2 connectivity = (mb.b_2) connectivityProvider.get();
        SessionComponentProvider2 retryPolicyProvider = (SessionComponentProvider2) this.retryPolicyProvider;
        SessionComponent retryPolicy = retryPolicyProvider.get();
        SetupChannelController callConfig = (SetupChannelController) callConfigProvider.get();
        WatchManager preferences = (WatchManager) preferencesProvider.get();
        SetupApi setupApi = new SetupApi(
                setupState,
                eventBus,
                callEngine,
                steps,
                callStore,
                callInfo,
                prefs,
                connectivity,
                retryPolicy,
                callConfig,
                preferences);
        return setupApi;
    }
}
