package com.google.android.gms.internal.wear_companion;

public final class AccountSetupFactory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider consentManagerProvider;
    private final Provider mainDispatcherProvider;
    private final Provider assetProvider;
    private final Provider statusMonitorProvider;
    private final Provider flagsProvider;
    private final Provider clockProvider;
    private final Provider serviceProvider;

    public AccountSetupFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.dispatcherProvider = provider;
        this.serviceProvider = provider2;
        this.mainDispatcherProvider = provider3;
        this.assetProvider = provider4;
        this.statusMonitorProvider = provider5;
        this.flagsProvider = provider6;
        this.clockProvider = provider7;
        this.consentManagerProvider = provider8;
    }

    @Override
    public final AccountsTransferController get() {
        IoProvider accountSync = ((AccountSyncModule) this.dispatcherProvider).get();
        DirectTransferAgent dtAgent = ((TransferFactory) this.serviceProvider).get();
        MainDispatcher mainScope = ((MainScopeFactory) this.mainDispatcherProvider).get();
        CaltaVoAccountAssociator caltaVoAccountAssociator = ((ConnectionClientProvider3) this.assetProvider).get();
        BluetoothStatusMonitor statusMonitor = (BluetoothStatusMonitor) this.statusMonitorProvider.get();
        ExperimentFlags flags = (ExperimentFlags) this.flagsProvider.get();
        Clock clock = (Clock) this.clockProvider.get();
        ConsentManager consentManager = ((ConsentSessionProvider) this.consentManagerProvider).get();
        return new AccountsTransferController(accountSync, dtAgent, mainScope, caltaVoAccountAssociator, statusMonitor, flags, clock, consentManager);
    }
}
