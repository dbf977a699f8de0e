/*
 * Dagger factory that assembles an AccountsTransferController from eight providers. It reads each
 * provider once per get call and passes the results in a fixed constructor order. Several
 * providers are cast to concrete factory classes and called directly, so they must be instances of
 * those classes.
 */
package com.google.android.gms.internal.wear_companion;

public final class AccountSetupFactory implements dagger.internal.Factory {
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider consentManagerProvider;
    private final javax.inject.Provider mainDispatcherProvider;
    private final javax.inject.Provider assetProvider;
    private final javax.inject.Provider statusMonitorProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider serviceProvider;

    /**
     * Arguments are stored by position, not in field declaration order: the second feeds
     * serviceProvider (the transfer agent) and the eighth feeds consentManagerProvider, so callers
     * must pass providers in exactly this sequence.
     */
    public AccountSetupFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8) {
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
        // Providers cast to concrete classes here and below must be those classes, or get throws
        // ClassCastException.
        IoProvider accountSync = ((AccountSyncModule) this.dispatcherProvider).get();
        // TransferFactory.get constructs a new DirectTransferAgent, with its own StreamWriter, on
        // every call, so each controller gets a fresh agent.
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
