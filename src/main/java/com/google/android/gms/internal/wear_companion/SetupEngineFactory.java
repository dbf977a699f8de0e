/*
 * Builds a new SetupApi from eleven injected providers each time get() is called. Nine results
 * come from the generic Provider.get() and are cast to concrete types. The location-consent
 * checker and the session component come from providers first cast to ProxyAvailabilityProvider
 * and SessionComponentFactory, so their typed get() can be used. Field names do not follow the
 * types delivered: prefsProvider yields a Clock, preferencesProvider a WatchApi and
 * callEngineProvider a CallEventListener. The casts in get() are the reliable guide.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;
import setup.SetupStatusModel;
import setupstatus.WatchSetupStatusModel;

import java.util.Set;

public final class SetupEngineFactory implements javax.inject.Provider {
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider setupStateProvider;
    private final javax.inject.Provider callStoreProvider;
    private final javax.inject.Provider callEngineProvider;
    private final javax.inject.Provider connectivityProvider;
    private final javax.inject.Provider stepsProvider;
    private final javax.inject.Provider prefsProvider;
    private final javax.inject.Provider callInfoProvider;
    private final javax.inject.Provider retryPolicyProvider;
    private final javax.inject.Provider callConfigProvider;
    private final javax.inject.Provider preferencesProvider;

    /**
     * All parameters are raw Providers, so passing two in the wrong order compiles but fails with
     * ClassCastException only when get() runs. The parameter order also differs from both the
     * field order and SetupApi's argument order.
     */
    public SetupEngineFactory(javax.inject.Provider setupStateProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider callEngineProvider, javax.inject.Provider stepsProvider, javax.inject.Provider callStoreProvider, javax.inject.Provider callInfoProvider, javax.inject.Provider prefsProvider, javax.inject.Provider connectivityProvider,
            javax.inject.Provider retryPolicyProvider, javax.inject.Provider callConfigProvider, javax.inject.Provider preferencesProvider) {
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
        // This cast is unchecked because of erasure. A set holding other element types is not
        // caught here and fails only when an element is used as a SetupEventHandler.
        Set<SetupEventHandler> steps = (Set<SetupEventHandler>) stepsProvider.get();
        SetupState callStore = (SetupState) callStoreProvider.get();
        // The provider object itself is cast, so only a ProxyAvailabilityProvider may be supplied
        // for callInfoProvider.
        ProxyAvailabilityProvider callInfoProvider = (ProxyAvailabilityProvider) this.callInfoProvider;
        LocationConsentChecker callInfo = callInfoProvider.get();
        Clock prefs = (Clock) prefsProvider.get();
        WatchSetupStatusModel connectivity = (WatchSetupStatusModel) connectivityProvider.get();
        // Same pattern as above: the provider must be a SessionComponentFactory, and its typed
        // get() supplies the SessionComponent.
        SessionComponentFactory retryPolicyProvider = (SessionComponentFactory) this.retryPolicyProvider;
        SessionComponent retryPolicy = retryPolicyProvider.get();
        SetupChannelController callConfig = (SetupChannelController) callConfigProvider.get();
        WatchApi preferences = (WatchApi) preferencesProvider.get();
        // The arguments follow SetupApi's constructor order. Reordering them here only compiles
        // where the adjacent types happen to match.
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
        // Nothing is cached, so each get() asks every provider again and returns a separate
        // SetupApi.
        return setupApi;
    }
}
