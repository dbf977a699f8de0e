/*
 * Builds a new ExitSetupManager from seven injected dependencies each time get() is called. Five
 * dependencies come from the generic Provider.get() and are cast to concrete types. The other two
 * come from providers that are first cast to their own classes, CdmWrapperProvider and
 * SessionComponentFactory, so their typed get() can be used. The field names do not match what the
 * casts deliver: clockProvider yields a CompanionDeviceManagerWrapper and deviceInfoProvider
 * yields a MessageSender. Go by the casts in get() when changing wiring.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class CallEngineFactory implements javax.inject.Provider {
    private final javax.inject.Provider deviceInfoProvider;
    private final javax.inject.Provider watchSettingsProvider;
    private final javax.inject.Provider callStoreProvider;
    private final javax.inject.Provider callConfigProvider;
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider retryPolicyProvider;

    /**
     * Every parameter is a raw Provider, so swapping two arguments still compiles but fails with
     * ClassCastException in get(). The order here also differs from the order the values reach
     * ExitSetupManager.
     */
    public CallEngineFactory(javax.inject.Provider callConfigProvider, javax.inject.Provider callStoreProvider, javax.inject.Provider apiProvider, javax.inject.Provider watchSettingsProvider, javax.inject.Provider clockProvider, javax.inject.Provider deviceInfoProvider, javax.inject.Provider retryPolicyProvider) {
        this.callConfigProvider = callConfigProvider;
        this.callStoreProvider = callStoreProvider;
        this.apiProvider = apiProvider;
        this.watchSettingsProvider = watchSettingsProvider;
        this.clockProvider = clockProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.retryPolicyProvider = retryPolicyProvider;
    }

    @Override
    public final Object get() {
        SetupChannelController callConfig = (SetupChannelController) callConfigProvider.get();
        SetupState callStore = (SetupState) callStoreProvider.get();
        WatchApi api = (WatchApi) apiProvider.get();
        RestoreStatusMessageClient watchSettings = (RestoreStatusMessageClient) watchSettingsProvider.get();
        // The provider object itself is cast, not its result, so only a CdmWrapperProvider
        // instance may be supplied for this slot.
        CdmWrapperProvider clockProvider = (CdmWrapperProvider) this.clockProvider;
        CompanionDeviceManagerWrapper clock = clockProvider.get();
        MessageSender deviceInfo = (MessageSender) deviceInfoProvider.get();
        SessionComponentFactory retryPolicyProvider = (SessionComponentFactory) this.retryPolicyProvider;
        SessionComponent retryPolicy = retryPolicyProvider.get();
        // Nothing is cached, so each call asks every provider again and returns a separate
        // manager.
        return new ExitSetupManager(callConfig, callStore, api, watchSettings, clock, deviceInfo, retryPolicy);
    }
}
