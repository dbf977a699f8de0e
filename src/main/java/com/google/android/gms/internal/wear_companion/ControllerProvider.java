package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.google.android.libraries.wear.companion.esim.carrier.EsimCarrierManager;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new EsimSetupController on every get() call. Nothing is cached, so each caller gets its
 * own controller.
 */
public final class ControllerProvider implements Provider {
    private final Provider2 contextProvider;
    private final Provider2 configProvider;
    private final Provider2 carrierProvider;
    private final Provider2 flowProvider;
    private final Provider2 telephonyProvider;
    private final Provider2 subscriptionProvider;
    private final Provider2 eventProvider;
    private final Provider2 loggerProvider;
    private final Provider2 storageProvider;
    private final Provider2 subscriptionManagerProvider;
    private final Provider2 sessionProvider;
    private final Provider2 schedulerProvider;
    private final Provider2 repositoryProvider;

    /**
     * The field names do not say what each provider yields; the casts in get() decide that.
     * subscriptionProvider gives the AppScope, eventProvider gives the EsimCarrierApi, and
     * loggerProvider gives the BluetoothStatusMonitor.
     */
    public ControllerProvider(Provider2 contextProvider, Provider2 configProvider, Provider2 carrierProvider, Provider2 flowProvider, Provider2 telephonyProvider, Provider2 subscriptionProvider, Provider2 eventProvider, Provider2 loggerProvider, Provider2 storageProvider, Provider2 subscriptionManagerProvider, Provider2 sessionProvider, Provider2 schedulerProvider, Provider2 repositoryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.carrierProvider = carrierProvider;
        this.flowProvider = flowProvider;
        this.telephonyProvider = telephonyProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.eventProvider = eventProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // com.google.android.gms.internal.wear_companion.Provider
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // Several providers are cast to concrete provider classes. Passing any other Provider2
        // implementation in those slots fails here with a ClassCastException.
        EsimConfig config = ((SharedInstanceProvider) this.configProvider).get();
        EsimCarrierManager carrierManager = (EsimCarrierManager) this.carrierProvider.get();
        EsimCommunicator communicator = (EsimCommunicator) this.flowProvider.get();
        TelephonyManager telephonyManager = ((TelephonyManagerProvider) this.telephonyProvider).get();
        AppScope appScope = ((MainScopeFactory) this.subscriptionProvider).get();
        EsimCarrierApi carrierApi = (EsimCarrierApi) this.eventProvider.get();
        BluetoothStatusMonitor bluetoothStatusMonitor = (BluetoothStatusMonitor) this.loggerProvider.get();
        fa.f_2 profile = ((ProfileProvider) this.storageProvider).get();
        SubscriptionManager subscriptionManager = ((SubscriptionManagerProvider) this.subscriptionManagerProvider).get();
        ResultSink resultSink = ((ResultSinkProvider) this.sessionProvider).get();
        // The dispatcher comes from a static call, not from an injected provider. checkNotNull
        // stops a null from reaching the controller.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Preconditions.checkNotNull(dispatcher);
        ProfileStore profileStore = (ProfileStore) this.repositoryProvider.get();
        // The arguments must stay in the EsimSetupController constructor's order. Each get()
        // queries every provider again in this order.
        return new EsimSetupController(context, config, carrierManager, communicator, telephonyManager, appScope, carrierApi, bluetoothStatusMonitor, profile, subscriptionManager, resultSink, dispatcher, profileStore);
    }
}
