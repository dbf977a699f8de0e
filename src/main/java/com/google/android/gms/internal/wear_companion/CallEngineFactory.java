package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class CallEngineFactory implements Provider {
    private final Provider2 deviceInfoProvider;
    private final Provider2 watchSettingsProvider;
    private final Provider2 callStoreProvider;
    private final Provider2 callConfigProvider;
    private final Provider2 clockProvider;
    private final Provider2 apiProvider;
    private final Provider2 retryPolicyProvider;

    public CallEngineFactory(Provider2 callConfigProvider, Provider2 callStoreProvider, Provider2 apiProvider, Provider2 watchSettingsProvider, Provider2 clockProvider, Provider2 deviceInfoProvider, Provider2 retryPolicyProvider) {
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
        CdmWrapperProvider clockProvider = (CdmWrapperProvider) this.clockProvider;
        CompanionDeviceManagerWrapper clock = clockProvider.get();
        MessageSender deviceInfo = (MessageSender) deviceInfoProvider.get();
        SessionComponentProvider2 retryPolicyProvider = (SessionComponentProvider2) this.retryPolicyProvider;
        SessionComponent retryPolicy = retryPolicyProvider.get();
        return new ExitSetupManager(callConfig, callStore, api, watchSettings, clock, deviceInfo, retryPolicy);
    }
}
